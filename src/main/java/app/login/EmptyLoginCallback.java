/*
 * Implements LoginCallback with three methods that all do nothing, so whatever a LoginDialog
 * reports to an instance of it is ignored.
 */
package app.login;

import app.login.callback.LoginCallback;

import androidx.fragment.app.FragmentManager;

public final class EmptyLoginCallback implements LoginCallback {

    @Override
    public void onLoginResult(FragmentManager manager, String source, boolean isLogin, Exception exc) {
    }

    @Override
    public void onCheckResult(boolean isLogin, Exception exc) {
    }

    @Override
    public void onError(boolean isLogin, Exception exception) {
    }
}
