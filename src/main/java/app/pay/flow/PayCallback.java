package app.pay.flow;

/**
 * Final outcome of a payment flow. The flow classes call one of these and then finish the flow.
 */
public interface PayCallback {

    /**
     * 支付取消
     */
    void onCancel();

    /**
     * 支付成功
     *
     * @param orderId 支付订单号
     */
    void onSuccess(String orderId);

    /**
     * 支付失败
     *
     * @param errMsg 支付失败信息
     */
    void onFail(String errMsg);
}
