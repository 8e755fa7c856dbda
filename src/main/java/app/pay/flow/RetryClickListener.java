/*
 * Handles the retry button: it restarts the payment flow through pay.startPay and logs an
 * analytics event, but, unlike the other dialog handlers, does not finish the pay.
 */
package app.pay.flow;

import android.content.DialogInterface;

import com.linghit.pay.singlepay.MMCV3Pay;
import com.umeng.analytics.MobclickAgent;

public class RetryClickListener implements DialogInterface.OnClickListener {


    public final MMCV3Pay pay;

    public RetryClickListener(MMCV3Pay pay) {
        this.pay = pay;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 重试
        pay.startPay();
        MobclickAgent.onEvent(pay.activity, "mmc_v3_pay", "重试弹框--点击重试");
    }

}
