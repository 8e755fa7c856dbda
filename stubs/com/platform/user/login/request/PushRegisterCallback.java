// Stand-in for the maker's user-SDK request callback (com.platform.user.login.request.PushRegisterCallback):
// the reply needs no handling by the app.
package com.platform.user.login.request;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public final class PushRegisterCallback extends StringCallback {
    @Override
    public void onSuccess(Response<String> response) {
    }
}
