/*
 * Lets login steps ask for a retry or show an error.
 */
package app.login;

public interface LoginListener {
    void onRetry();

    void showError(String msg);
}
