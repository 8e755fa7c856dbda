/*
 * Handles the payment-channel list. It stores on the pay the id and mark of a channel that matches
 * the chosen way (wechat_app or wechat_h5 for WEIXIN, alipay_app or alipay_wap for ALIPAY), then
 * asks for the order. With an order id already in paymentModel it fetches that order through
 * OrderCallback; otherwise it creates one through OrderRequestCallback. A null or empty list, or
 * no match, ends in handleFail.
 */
package app.pay.flow;

import android.text.TextUtils;

import com.linghit.pay.R;
import com.linghit.pay.model.PayChannelModel;
import com.linghit.pay.model.ResultModel;
import com.linghit.pay.singlepay.MMCV3Pay;

import app.pay.core.ApiCallback;
import app.pay.cache.ApiUtil;

import lib.core.util.AppUtil;

/**
 * 获取支付渠道列表
 */
public class ChannelListCallback implements ApiCallback {

    public final MMCV3Pay pay;

    public ChannelListCallback(MMCV3Pay pay) {
        this.pay = pay;
    }

    @Override
    public void onResult(Object object) {
        // A null result casts to null and leads to the failure branch.
        ResultModel<PayChannelModel> data = (ResultModel<PayChannelModel>) object;
        // Once the activity is finished the result is ignored and nothing is reported.
        if (!AppUtil.isActivityFinished(pay.activity)) {
            boolean channelFound = false;
            if (data != null && data.getList() != null && !data.getList().isEmpty()) {
                for (PayChannelModel channel : data.getList()) {
                    if (pay.payWay == MMCV3Pay.PayWay.WEIXIN &&
                            ("wechat_app".equals(channel.getMark())
                                    || "wechat_h5".equals(channel.getMark()))) {
                        pay.channelId = channel.getId();
                        pay.channelMark = channel.getMark();
                    } else if (pay.payWay == MMCV3Pay.PayWay.ALIPAY &&
                            ("alipay_app".equals(channel.getMark())
                                    || "alipay_wap".equals(channel.getMark()))) {
                        pay.channelId = channel.getId();
                        pay.channelMark = channel.getMark();
                    }
                    // The stop test reads the pay's fields rather than the current channel, so an
                    // id and mark already set before this call end the loop on the first item.
                    if (!TextUtils.isEmpty(pay.channelId) && !TextUtils.isEmpty(pay.channelMark)) {
                        channelFound = true;
                        break;
                    }
                }

                if (channelFound) {
                    // 请求订单
                    if (!TextUtils.isEmpty(pay.paymentModel.getOrderId())) {
                        ApiUtil.requestOrder(pay.activity, "MMCV3Pay",
                                pay.paymentModel.getOrderId(),
                                pay.paymentModel.getUserId(),
                                new OrderCallback(pay));
                    } else {
                        ApiUtil.requestOrder(pay.activity, "MMCV3Pay",
                                pay.paymentModel, new OrderRequestCallback(pay));
                    }
                    return;
                }
                // Reached only without a match; a non-empty channelId here means its mark was
                // empty, and the method returns without calling handleFail.
                if (!TextUtils.isEmpty(pay.channelId)) {
                    return;
                }

            }
            MMCV3Pay.handleFail(pay, pay.activity.getString(R.string.pay_gm_pay_channel_fail));

        }

    }

}
