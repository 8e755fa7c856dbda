/*
 * Handles the teacher-info reply for AskTeacherActivity. On a parsable reply with a non-empty
 * ask_money, it stores that price as a Double, shows nickname as the title and writes the raw
 * ask_money text into the masterBuyBtn label; any other reply changes nothing on screen. onFinish
 * then closes the activity's loading dialog whether the request succeeded or failed.
 */
package app.lib.code.callback;

import android.widget.Button;

import cn.lannoro.lib_code.activity.AskTeacherActivity;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.velviria.lib_code.R;

import org.json.JSONObject;

/**
 * Des: 老师信息回调: the teacher's name goes into the title and the ask price onto the buy button;
 * without a price the buy button refuses.
 */
public final class TeacherInfoCallback extends StringCallback {
    public final AskTeacherActivity activity;

    public TeacherInfoCallback(AskTeacherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Response<String> response) {
        JSONObject data = null;
        // A body that isn't JSON lands in the catch with data still null, so the check below
        // returns before anything is set.
        try {
            data = new JSONObject(response.body()).optJSONObject("data");
        } catch (Exception e) {
            // 数据格式错误时不设置价格
        }
        if (data == null || data.optString("ask_money").isEmpty()) {
            return;
        }
        activity.setPrice(Double.valueOf(data.optString("ask_money")));
        activity.setTitleText(data.optString("nickname"));
        ((Button) activity.findViewById(R.id.masterBuyBtn)).setText(
                activity.getString(R.string.ask_teacher_buy_price, data.optString("ask_money")));
    }

    @Override
    public void onFinish() {
        if (activity.getLoadingDialog().isAdded()) {
            activity.getLoadingDialog().dismiss();
        }
    }
}
