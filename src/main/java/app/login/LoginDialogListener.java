/*
 * Lets a login dialog report a cancel or a failure message.
 */
package app.login;

public interface LoginDialogListener {
    void onCancel();

    void onFail(String msg);
}
