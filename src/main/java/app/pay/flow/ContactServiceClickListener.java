/*
 * Handles the contact-service button of the retry dialog: it opens the service screen through the
 * static PayHelper.serviceCallback if one is registered, then finishes the pay and records an
 * analytics event.
 */
package app.pay.flow;

import android.content.DialogInterface;

import com.linghit.pay.singlepay.MMCV3Pay;
import com.umeng.analytics.MobclickAgent;

import app.pay.core.PayHelper;

public class ContactServiceClickListener implements DialogInterface.OnClickListener {


    public final MMCV3Pay pay;

    public ContactServiceClickListener(MMCV3Pay pay) {
        this.pay = pay;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 联系客服
        if (PayHelper.serviceCallback != null) {
            PayHelper.serviceCallback.openService(pay.activity);
        }
        pay.finish();
        MobclickAgent.onEvent(pay.activity, "mmc_v3_pay", "重试弹框--点击联系客服");
    }
}
