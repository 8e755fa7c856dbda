/*
 * Starts the payment steps against the pay library and the server. The instance pay creates an
 * order for a product and hands the reply to handlePay through PayOrderCallback, while the static
 * pay runs MMCV3Pay for an order id already known. requestConfig loads an ad slot and submitAnswer
 * sends one free-test answer. The instance methods are reached through the single instance, and
 * every reply goes to a ResponseHandler or a PayResultCallback.
 */
package app.callback2;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.linghit.pay.model.PayParams;
import com.linghit.pay.singlepay.MMCV3Pay;
import com.lzy.okgo.request.GetRequest;
import com.velviria.linghit.login.base.LoginMsgHandler;

import app.callback.ResponseHandler;
import app.config.ApiUrls;
import app.config.AppConfig;
import app.pay.cache.ApiUtil;
import cn.lannoro.lib_public.bean.AdBean;
import sdk.pay.callback.PayResultCallback;

/**
 * 支付管理: pays an order through the WeChat Pay / Alipay flow (MMCV3Pay); the outcome reaches the screen's
 * PayResultCallback through PayResultListener.
 */
public final class PayManager {

    public static final PayManager instance = new PayManager();

    private PayManager() {
    }

    public static void pay(Activity activity, String orderId, PayResultCallback handler, MMCV3Pay.PayWay payWay) {
        PayParams params = PayParams.genPayParams(AppConfig.productId, orderId);
        params.setOrderId(orderId);
        // startPay begins the payment at once; PayResultListener ties its result to this activity
        // and handler.
        new MMCV3Pay(activity, params, payWay, new PayResultListener(activity, handler)).startPay();
    }

    /** 创建订单: the pay order of the product, whose answer (order_id) goes to handler.handlePay. */
    public void pay(ResponseHandler handler, String productId, MMCV3Pay.PayWay payWay) {
        // There is no order id yet, so the server makes one. The app's product id goes into the
        // params, and the chosen productId goes in as the sku.
        PayParams params = PayParams.genPayParams(AppConfig.productId, null);
        params.setUserId(LoginMsgHandler.getMsgHandler().getUserId());
        params.setSku(productId);
        ApiUtil.requestOrder(handler.getActivity(), null, params, new PayOrderCallback(handler, payWay));
    }

    /** 广告位配置: the materials of the slot adKey, to handler.handleAd. */
    public void requestConfig(ResponseHandler handler, String adKey, FragmentActivity activity) {
        // Tagging with the activity lets the OkGo requests of that screen be cancelled by tag.
        new GetRequest<AdBean>(ApiUrls.adConfigUrl)
                .tag(activity)
                .params("ad_key", adKey)
                .execute(new AdConfigCallback(handler, adKey));
    }

    /** 免费测试答题: one answer (none for the first question); the next question or the result goes to handler.handleQuestionAnswer. */
    public static void submitAnswer(ResponseHandler handler, String productId, String index, String score,
                                    String showKey, String item) {
        new GetRequest<String>(ApiUrls.sinaAnswerUrl)
                .params("product_id", productId)
                .params("index", index)
                .params("score", score)
                .params("show_key", showKey)
                .params("item", item)
                .execute(new AnswerCallback(handler));
    }
}
