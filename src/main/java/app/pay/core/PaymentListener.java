/*
 * PayHelper calls one of these for each result WalletPay reports.
 */
package app.pay.core;

/**
 * 支付结果: how the payment app (WeChat Pay, Alipay) ended the payment.
 */
public interface PaymentListener {
    void onSuccess();

    void onFail();

    void onCancel();
}
