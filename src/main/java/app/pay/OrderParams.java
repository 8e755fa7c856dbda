/*
 * Builds an order request body. build is the only way to make one: it fills a JSON object with
 * twelve fields, which toString prints as compact JSON text.
 */
package app.pay;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单参数: the body of a UnionPay order request, as JSON text (toString).
 */
public final class OrderParams {

    private final JSONObject json = new JSONObject();

    private OrderParams() {
    }

    public static OrderParams build(String type, String qqNum, String userId, String content, String ip,
                                    String platform, String orderId, String imei, String country, String appId,
                                    String callback, int orderCount) {
        OrderParams params = new OrderParams();
        try {
            // org.json drops a key whose value is null, so null arguments are left out of the
            // body; order_count goes in as a number, e.g. 2 rather than "2".
            params.json.put("type", type)
                    .put("qq", qqNum)
                    .put("user_id", userId)
                    .put("content", content)
                    .put("ip", ip)
                    .put("platform", platform)
                    .put("order_id", orderId)
                    .put("imei", imei)
                    .put("country", country)
                    .put("app_id", appId)
                    .put("callback", callback)
                    .put("order_count", orderCount);
        } catch (JSONException e) {
            // put only fails on a null key or a non-finite number, which these fields cannot be,
            // so reaching this is treated as an impossible state.
            throw new IllegalStateException(e);
        }
        return params;
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
