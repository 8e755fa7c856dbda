/*
 * Has one method, so a lambda can implement it.
 */
package app.pay;

/**
 * 支付结果: the outcome of a UnionPay order; error is null when nothing went wrong.
 */
public interface PayListener {
    void onPayResult(String orderId, String error);
}
