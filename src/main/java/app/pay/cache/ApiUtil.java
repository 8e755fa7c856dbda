/*
 * Talks to the pay server. The signed calls take one timestamp and put it in the URL query. They
 * then sign method, path and timestamp with an HMAC-SHA256 keyed by AppConfig.appId, written as
 * hex, and add platform, channel, version, device and package headers. The parsed answer, or null
 * on failure, goes to an ApiCallback through Answer, and AppConfig.sandbox picks the host. The
 * install-id and order-binding calls instead go to fixed URLs without signing and return a default
 * value through answer().
 */
package app.pay.cache;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.linghit.pay.model.CouponModel;
import com.linghit.pay.model.PayChannelModel;
import com.linghit.pay.model.PayOrderModel;
import com.linghit.pay.model.PayParams;
import com.linghit.pay.model.ResultModel;
import com.lzy.okgo.cache.CacheManager;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import app.config.AppConfig;
import app.pay.core.ApiCallback;
import app.util.DeviceUtils;
import lib.pay.core.ResultCallback;

/**
 * 支付接口: the pay server's API. Every request is signed (getSignHeaders: app id, timestamp and an HMAC-SHA256
 * over method, path and timestamp) and carries the common headers; answers go to the caller's callback, null
 * when the request failed.
 */
public final class ApiUtil {

    private static final String HOST = "https://pay-api.example";
    private static final String SANDBOX_HOST = "https://sandbox-pay-api.example";

    private static final String CHANNELS = "/pay/channels";
    private static final String ORDER = "/pay/order";
    private static final String CHARGE = "/pay/charge";
    private static final String COUPONS = "/pay/coupons";
    /**
     * Full URLs used as they are, whatever AppConfig.sandbox says.
     */
    private static final String INSTALLS_URL = "https://pay-api.example/api/v1/installs";
    private static final String BIND_ORDER_URL = "https://pay-api.example/api/v1/installs/orders/bind";

    private ApiUtil() {
    }

    /** Seconds since the epoch: the timestamp a signature is made for. */
    public static String getTimestamp() {
        // Milliseconds divided by 1000 with truncation: 1700000000999 ms gives "1700000000".
        return String.valueOf(System.currentTimeMillis() / 1000L);
    }

    public static String getUrl(String path) {
        // The host is chosen on every call, so changing AppConfig.sandbox takes effect for the
        // next request.
        return (AppConfig.sandbox ? SANDBOX_HOST : HOST) + path;
    }

    public static String getUrl(String path, String timestamp) {
        // getUrl("/pay/order", "1700000000") ends in /pay/order?timestamp=1700000000; the query is
        // not part of the signed path.
        return getUrl(path) + "?timestamp=" + timestamp;
    }

    /** The signature headers of a request to this server: the path must be the one given to getUrl. */
    public static HttpHeaders getSignHeaders(String timestamp, String method, String path) {
        HttpHeaders headers = new HttpHeaders();
        headers.put("app_id", AppConfig.appId);
        headers.put("timestamp", timestamp);
        // For a POST to /pay/order at 1700000000, the signed text is POST, /pay/order and
        // 1700000000 joined by newline characters.
        headers.put("sign", hmac(method + "\n" + path + "\n" + timestamp));
        return headers;
    }

    /** The signature headers of a request to another host of the maker (the host name is signed too). */
    public static HttpHeaders sign(String host, String method, String path) {
        // The host is folded into the method slot, so the signed text becomes host, method, path
        // and timestamp on four lines. The timestamp is fresh and is carried by the returned
        // headers.
        return getSignHeaders(getTimestamp(), host + "\n" + method, path);
    }

    public static HttpHeaders getCommonHeaders(Context context) {
        HttpHeaders headers = new HttpHeaders();
        headers.put("platform", "android");
        headers.put("channel", AppConfig.channel);
        headers.put("version", DeviceUtils.getVersionName(context));
        headers.put("device_id", DeviceUtils.getDeviceId(context));
        headers.put("package_name", context.getPackageName());
        return headers;
    }

    /** Keeps a network answer in the request cache, where the request's cache mode finds it. */
    public static void saveCache(Context context, GetRequest request, Response<?> response) {
        // No response or no body leaves the cache untouched.
        if (response == null || response.body() == null) {
            return;
        }
        Object body = response.body();
        // A String body is stored as it is; any other body is turned into JSON by Gson first, and
        // both are stored as UTF-8 bytes.
        String text = body instanceof String ? (String) body : new Gson().toJson(body);
        CacheManager.INSTANCE.put(request.getCacheKey(), text.getBytes(StandardCharsets.UTF_8), "application/json");
    }

    /** The pay channels of the product: ResultModel of PayChannelModel. */
    public static void request(Activity activity, String tag, String productId, ApiCallback callback) {
        // One timestamp serves both the URL query and the signature, so the two always agree;
        // every signed call below does the same.
        String timestamp = getTimestamp();
        GetRequest<ResultModel<PayChannelModel>> request = new GetRequest<>(getUrl(CHANNELS, timestamp));
        // productId is sent as the app_id query parameter, which is separate from the app_id
        // header set from AppConfig.
        signed(request, activity, tag, timestamp, CHANNELS)
                .params("app_id", productId)
                .execute(new Answer<ResultModel<PayChannelModel>>(callback) {
                });
    }

    /** An existing order: PayOrderModel, null when the server does not have it. */
    public static void requestOrder(Activity activity, String tag, String orderId, String userId, ApiCallback callback) {
        String timestamp = getTimestamp();
        GetRequest<PayOrderModel> request = new GetRequest<>(getUrl(ORDER, timestamp));
        signed(request, activity, tag, timestamp, ORDER)
                .params("order_id", orderId)
                .params("user_id", userId)
                .execute(new Answer<PayOrderModel>(callback) {
                });
    }

    /** Creates the order of the pay parameters: PayOrderModel with the new order id. */
    public static void requestOrder(Activity activity, String tag, PayParams params, ApiCallback callback) {
        // Wraps the ApiCallback in Answer and reuses the generic overload below, so both create
        // orders with the same fields and signing.
        requestOrder(activity, tag, params, new Answer<PayOrderModel>(callback) {
        });
    }

    /** Creates the order of the pay parameters; callback reads the answer (order_id) its own way. */
    public static <T> void requestOrder(Activity activity, String tag, PayParams params, Callback<T> callback) {
        String timestamp = getTimestamp();
        PostRequest<T> request = new PostRequest<>(getUrl(ORDER, timestamp));
        // product_id falls back to the SKU when the params carry no product.
        signed(request, activity, tag, timestamp, ORDER)
                .params("app_id", params.getAppId())
                .params("open_id", params.getOpenId())
                .params("user_id", params.getUserId())
                .params("sku", params.getSku())
                .params("product_id", params.getProduct() != null ? params.getProduct().getId() : params.getSku())
                .execute(callback);
    }

    /** The charge of an order through a channel: the pay parameters for the payment app, as text. */
    public static void requestCharge(Activity activity, String tag, String orderId, String channelId, ApiCallback callback) {
        String timestamp = getTimestamp();
        PostRequest<String> request = new PostRequest<>(getUrl(CHARGE, timestamp));
        // The charge reply is handed on as raw text; BillingPay, for one, reads payment_id out of
        // it.
        signed(request, activity, tag, timestamp, CHARGE)
                .params("order_id", orderId)
                .params("channel_id", channelId)
                .execute(new Answer<String>(callback) {
                });
    }

    /** The user's coupons: a List of CouponModel. */
    public static void requestCoupons(Activity activity, String tag, String userId, String couponAppId,
                                      String couponRule, String couponExtend, String couponExtend2,
                                      ApiCallback callback) {
        String timestamp = getTimestamp();
        GetRequest<List<CouponModel>> request = new GetRequest<>(getUrl(COUPONS, timestamp));
        // The app_id parameter here is couponAppId, not AppConfig.appId, which only goes in the
        // signed header.
        signed(request, activity, tag, timestamp, COUPONS)
                .params("user_id", userId)
                .params("app_id", couponAppId)
                .params("rule", couponRule)
                .params("extend", couponExtend)
                .params("extend2", couponExtend2)
                .execute(new Answer<List<CouponModel>>(callback) {
                });
    }

    /** Asks the pay server for this install's id (by device); callback gets it, or "" on failure. */
    public static void requestInstalledId(Context context, String tag, final ResultCallback<String> callback) {
        // No signature or common headers are added. A reply without installed_id, unparsable text
        // or a failed request all give "".
        new GetRequest<String>(INSTALLS_URL).tag(tag)
                .params("mmc_devicesn", DeviceUtils.getDeviceId(context))
                .execute(answer(callback, json -> json.optString("installed_id", ""), ""));
    }

    /** Binds the orders made on install installedId to userId; callback gets whether they were bound. */
    public static void bindOrder(Context context, String tag, String installedId, String userId, final ResultCallback<Boolean> callback) {
        // Same reply handling as the install id: anything but a parsed success of true, including
        // a failed request, gives false.
        new PostRequest<String>(BIND_ORDER_URL).tag(tag)
                .params("installed_id", installedId)
                .params("user_id", userId)
                .execute(answer(callback, json -> json.optBoolean("success", false), false));
    }

    /** Takes one field of a JSON reply. */
    private interface FieldReader<T> {
        T read(JSONObject json);
    }

    /** Hands callback what read takes from the JSON reply (one without fields when it is none), or failed. */
    private static <T> StringCallback answer(final ResultCallback<T> callback, final FieldReader<T> read,
                                             final T failed) {
        return new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject json;
                try {
                    // A body that doesn't parse becomes an empty object, so read returns its own
                    // default instead of throwing.
                    json = new JSONObject(response.body());
                } catch (Exception e) {
                    json = new JSONObject();
                }
                callback.onSuccess(read.read(json));
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Failure also arrives as onSuccess, carrying the fallback value, so
                // ResultCallback callers never see a separate error path from here.
                callback.onSuccess(failed);
            }
        };
    }

    private static <R extends Request<?, R>> R signed(R request, Context context, Object tag, String timestamp,
                                                      String path) {
        request.tag(tag);
        // The method name comes from the request itself, so a GET and a POST to the same path in
        // the same second sign differently.
        request.headers(getSignHeaders(timestamp, request.getMethod().toString(), path));
        request.headers(getCommonHeaders(context));
        return request;
    }

    private static String hmac(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            // The key is the UTF-8 bytes of AppConfig.appId, the same value sent in the app_id
            // header.
            mac.init(new SecretKeySpec(AppConfig.appId.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] digest = mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Two lowercase hex digits per byte, with the byte taken as unsigned (-1 prints
                // ff), so the 32-byte digest gives 64 characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            // Only reached if HmacSHA256 can't be set up; the exception leaves signed() before
            // execute, so the request is never sent.
            throw new IllegalStateException(e);
        }
    }

    /** Hands the parsed answer, or null on failure, to an ApiCallback. */
    private abstract static class Answer<T> extends BaseCallback<T> {
        private final ApiCallback callback;

        /**
         * Answer is abstract, so each call site instantiates it with empty braces; that anonymous
         * subclass also records its type argument, e.g. PayOrderModel, in its generic superclass.
         */
        Answer(ApiCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess(Response<T> response) {
            // The body goes on uncast; the receiver casts it to the type the request was built
            // with, as BillingPay does.
            callback.onResult(response.body());
        }

        @Override
        public void onError(Response<T> response) {
            super.onError(response);
            // super.onError runs first, then the callback hears null, the value BillingPay treats
            // as a failed step.
            callback.onResult(null);
        }
    }
}
