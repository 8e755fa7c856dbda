/*
 * Builds the UnionPay order request and handles the server's order reply. The reply holds a Base64
 * content string with a sign. After the sign check passes, the decoded JSON gives the transaction
 * number, mode and order id. The order id goes to the listeners, and all three go to
 * UnionPayStarter to open the payment screen.
 */
package app.unionpay;

import android.app.Activity;
import android.text.TextUtils;

import app.util.DeviceUtils;

import app.pay.Base64Util;
import app.pay.OrderNotifier;
import app.pay.OrderParams;
import app.pay.SignatureVerifier;
import app.pay.util.IpUtil;
import app.util.LogUtil;

import java.util.List;

import oms.mmc.pay.MMCPayController;

import org.json.JSONObject;

/**
 * 银联订单处理
 *
 */
public class UnionPayOrderParser {
    
	public static String buildPayRequest(Activity context,
			String orderId, String qqNum,
			String userId, MMCPayController.ServiceContent serviceContent,
			String appId, String callback, int orderCount) {
		String imei = DeviceUtils.getDeviceId(context);
		String ip = IpUtil.getIp(context);
		// The fixed values "1", "7" and "CN" go to OrderParams as given, with the device id and IP
		// read from the context.
		String orderRequest = OrderParams
				.build("1", qqNum,
						userId, serviceContent.getContent(), ip,
						"7",
						orderId, imei,
						"CN", appId, callback, orderCount)
				.toString();
		return orderRequest;
	}
	
	public static void handleOrderResponse(final Activity context,
			UnionPayStarter starter, String responseString, int serviceId, List<MMCPayController.ResultCallback> listeners) {
		try {
			JSONObject responseObject = new JSONObject(responseString);
			String content = responseObject.getString("content");

			String sign = responseObject.getString("sign");
			// A failed check logs the raw reply and returns; no listener is told and no payment
			// starts.
			if (!SignatureVerifier.verify(content, sign)) {
				LogUtil.error("b",
						"[UnionPay] verify error!" + responseString);
				return;
			}

			// The content is decoded as UTF-8 text and parsed as the order JSON.
			String decode = new String(Base64Util.decode(content), "UTF-8");

			LogUtil.debug("b",
					"[UnionPay][Normal] 订单内容 ===> " + decode);

			JSONObject decodeObject = new JSONObject(decode);

			String tn = decodeObject.optString("tn");
			String serverMode = decodeObject.optString("mode");
			String orderId = decodeObject.optString("orderId");
			// optString gives an empty string for an absent key, so a reply without orderId stops
			// here even when tn is present.
			if (TextUtils.isEmpty(orderId)) {
				return;
			}

			// Listeners learn the order id before the payment screen starts.
			OrderNotifier.notifyOrderId(listeners, orderId, serviceId);
			starter.startPay(context, tn, serverMode, orderId);
		} catch (Throwable e) {
			// Any failure, including a JSONException for missing content or sign and the encoding
			// exception, is rethrown unchanged and undeclared.
			throw sneakyThrow(e);
		}
	}

	// 受检异常不声明，原样抛出
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is unchecked, so the original throwable leaves as it is; the
		// RuntimeException return type only lets callers write throw.
		throw (T) thrown;
	}
	
}
