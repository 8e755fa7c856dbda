/*
 * java.util.Random is thread-safe, so any thread may draw from this instance.
 */
package app.util;

import java.util.Random;

/**
 * One Random shared by the whole app.
 */
public final class RandomHolder {
    public static final Random random = new Random();
}
