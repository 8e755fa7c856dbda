// Stand-in for the fortune-test (CeSuan) SDK's operating-list callback (obfuscated e.a.a.a.a_2): reads the
// reply {"code":1,"msg":"","data":[entry, ...]} into CeSuanEntity objects for the list callback; another
// code, a reply it cannot read or a failed request give the list callback a message instead.
package e.a.a.a;

import android.app.Activity;

import cesuan.linghit.com.lib.model.CeSuanEntity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

public class a_2 extends StringCallback {
    private final e.a.a.a.d.b_2 listCallback;

    public a_2(b_2 api, Activity activity, String location, e.a.a.a.d.b_2 listCallback) {
        this.listCallback = listCallback;
    }

    @Override
    public void onSuccess(Response<String> response) {
        List<CeSuanEntity> list;
        String msg;
        try {
            JsonObject reply = new Gson().fromJson(response.body(), JsonObject.class);
            msg = reply.has("msg") ? reply.get("msg").getAsString() : "";
            list = reply.get("code").getAsInt() == 1
                    ? new Gson().<List<CeSuanEntity>>fromJson(reply.get("data"), new TypeToken<List<CeSuanEntity>>() { }.getType())
                    : null;
        } catch (RuntimeException e) {
            msg = String.valueOf(e.getMessage());
            list = null;
        }
        if (list != null) {
            listCallback.a(list);
        } else {
            listCallback.a(msg);
        }
    }

    @Override
    public void onError(Response<String> response) {
        super.onError(response);
        listCallback.a(String.valueOf(response.getException()));
    }
}
