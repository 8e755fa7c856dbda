/*
 * Passes one order id and service id to every pay callback in list order. A null list does
 * nothing, and null entries are skipped so the rest still hear the result.
 */
package app.pay;

import java.util.List;

import oms.mmc.pay.MMCPayController;

/**
 * Tells the pay listeners the order id the server gave, with the id of the service being bought.
 */
public final class OrderNotifier {

    private OrderNotifier() {
    }

    public static void notifyOrderId(List<MMCPayController.ResultCallback> listeners, String orderId, int serviceId) {
        if (listeners == null) {
            return;
        }
        for (MMCPayController.ResultCallback listener : listeners) {
            if (listener != null) {
                listener.onResult(orderId, serviceId);
            }
        }
    }
}
