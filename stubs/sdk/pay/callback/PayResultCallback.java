// Stand-in for the pay SDK's pay-result interface (sdk.pay.callback.PayResultCallback), the one interface for a
// payment's outcome; the same thing was also named lib.pay.callback.PayResultHandler and f.k.b.b_2 (p, r, n).
// Implemented by the screens that start a payment (AskTeacherActivity, PsychologyDetailActivity) and called by
// app.callback2.PayResultListener when the MMCV3Pay flow ends.
package sdk.pay.callback;

public interface PayResultCallback {
    void onPaySuccess();

    void onPayFail();

    void onPayCancel();
}
