/*
 * Callbacks through which a payment flow reports cancellation, failure or success with a message.
 */
package app.pay.billing;

public interface PayListener {
    void onCancel();
    void onError(String msg);
    void onSuccess(String msg);
}
