package app.home;

import app.callback2.OrderSyncCallback;
import app.callback.ResponseHandler;
import app.base.App;
import app.config.ApiUrls;
import app.dialog.LoadFailedDialog;
import app.util.DeviceUtils;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.base.Request;
import com.velviria.linghit.login.base.LoginMsgHandler;

/**
 * A LoadFailedDialog confirm handler that repeats the order sync. onConfirm sends a GET to the
 * sync endpoint with the device id and the current user id, and passes the result through
 * OrderSyncCallback to a ResponseHandler bound to the owning PersonalFragment. cancel does
 * nothing.
 */
public final  class OrderSyncRetryListener implements LoadFailedDialog.ConfirmListener {
    public final PersonalFragment owner;

    @Override
    public void cancel() {
    }

    @Override
    public void onConfirm() {
        ResponseHandler handler = new ResponseHandler(this.owner);
        String ordersSyncUrl = ApiUrls.ordersSyncUrl;
        Request request = (GetRequest) new GetRequest(ordersSyncUrl).
                params("mmc_devicesn", DeviceUtils.getDeviceId(App.getInstance()), new boolean[0]);
        // The user id is read at confirm time, so it reflects whoever is logged in when the retry
        // is tapped.
        LoginMsgHandler msgHandler = LoginMsgHandler.getMsgHandler();
        ((GetRequest) request.params("user_id", msgHandler.getUserId(), new boolean[0])).execute(new OrderSyncCallback(handler));
    }

    public OrderSyncRetryListener(PersonalFragment personalFragment) {
        this.owner = personalFragment;
    }
}
