/*
 * Reacts to the outcome of the one-key login started by PersonalFragment.login. onRetry treats the
 * call as a successful login: it redraws the profile views, shows a success toast and sends a GET
 * to the order-sync endpoint with the device id and current user id, whose result goes through
 * OrderSyncCallback into a ResponseHandler bound to the fragment. showError only dismisses the
 * fragment's loading dialog.
 */
package app.home;

import app.callback2.OrderSyncCallback;
import app.callback.ResponseHandler;
import app.base.App;
import ui.base.dialog.BaseDialogFragment;
import app.config.ApiUrls;
import app.login.LoginListener;
import app.util.DeviceUtils;
import app.util.ToastUtils;

import cn.lannoro.lib_code.activity.CeOrderListActivity;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.base.Request;
import com.velviria.lib_code.R;
import com.velviria.linghit.login.base.LoginMsgHandler;

public final   class LoginCallback implements LoginListener {
    public final PersonalFragment owner;
    public final boolean openCeOrders;

    @Override
    public void onRetry() {
        this.owner.updateUserInfo();
        String string = this.owner.getString(R.string.xl_login_success);
        if (!(string == null || string.length() == 0)) {
            ToastUtils.show(string);
        }
        ResponseHandler handler = new ResponseHandler(this.owner);
        String ordersSyncUrl = ApiUrls.ordersSyncUrl;
        // The device id and the user id are both attached as request parameters; the user id is
        // read from LoginMsgHandler at this moment, so it is the account that just signed in.
        Request request = (GetRequest) new GetRequest(ordersSyncUrl).
                params("mmc_devicesn", DeviceUtils.getDeviceId(App.getInstance()), new boolean[0]);
        LoginMsgHandler msgHandler = LoginMsgHandler.getMsgHandler();
        ((GetRequest) request.params("user_id", msgHandler.getUserId(), new boolean[0])).execute(new OrderSyncCallback(handler));
        // openCeOrders is true only when login was started from the order entry in
        // PersonalFragment, so that user then lands on the order list.
        if (this.openCeOrders) {
            CeOrderListActivity.launch(this.owner.getContext(), 0);
        }
    }

    @Override
    public void showError(String str) {
        // loadingDialog is created in PersonalFragment.loadData, so it may still be null here.
        BaseDialogFragment baseDialogFragment = this.owner.loadingDialog;
        if (baseDialogFragment != null) {
            baseDialogFragment.dismiss();
        }
    }

    public LoginCallback(PersonalFragment personalFragment, boolean openCeOrders) {
        this.owner = personalFragment;
        this.openCeOrders = openCeOrders;
    }
}
