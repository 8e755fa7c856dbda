/*
 * Declares three login outcome callbacks, each taking a login flag and an exception, with one also
 * taking a FragmentManager and source.
 */
package app.login.callback;

import androidx.fragment.app.FragmentManager;

public interface LoginCallback {

    void onCheckResult(boolean isLogin, Exception exc);

    void onError(boolean isLogin, Exception exception);

    void onLoginResult(FragmentManager manager, String source, boolean isLogin, Exception exc);
}
