/*
 * On confirm it sends a GET to the order sync URL with the device id and the signed-in user's id.
 * OrderSyncCallback handles the answer through a ResponseHandler tied to the activity. Cancelling
 * does nothing.
 */
package cn.lannoro.lib_code.listener;

import android.app.Activity;

import app.base.App;
import app.callback.ResponseHandler;
import app.callback2.OrderSyncCallback;
import app.config.ApiUrls;
import app.dialog.LoadFailedDialog;
import app.util.DeviceUtils;

import com.lzy.okgo.request.GetRequest;
import com.velviria.linghit.login.base.LoginMsgHandler;

/**
 * Retry of a failed order sync (main screen, questionnaire): syncs the device's orders to the user again.
 */
public class OrderSyncListener implements LoadFailedDialog.ConfirmListener {
    public final Activity activity;

    public OrderSyncListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // A new handler for each retry, bound to the activity this listener was made for.
        ResponseHandler handler = new ResponseHandler(activity);
        // Both ids are read when the user confirms, not when the listener is made.
        new GetRequest<String>(ApiUrls.ordersSyncUrl)
                .params("mmc_devicesn", DeviceUtils.getDeviceId(App.getInstance()))
                .params("user_id", LoginMsgHandler.getMsgHandler().getUserId())
                .execute(new OrderSyncCallback(handler));
    }

    @Override
    public void cancel() {
    }
}
