// Stand-in for the maker's debug device-check callback (lib.kit.log.DeviceCheckCallback): once
// the check answers, the device is marked as added (SharedPreferences "device", isAdd).
package lib.kit.log;

import android.content.Context;
import android.content.SharedPreferences;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public final class DeviceCheckCallback extends StringCallback {
    private final SharedPreferences preferences;

    public DeviceCheckCallback(Context context, SharedPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public void onSuccess(Response<String> response) {
        preferences.edit().putBoolean("isAdd", true).apply();
    }
}
