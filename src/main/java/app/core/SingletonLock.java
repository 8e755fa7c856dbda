package app.core;

/**
 * Its class object is the lock singletons are created under.
 */
public final class SingletonLock {
}
