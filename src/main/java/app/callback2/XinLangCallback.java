/*
 * Passes XinLangBean responses to ResponseHandler.handleXinLang: true for a response with a body,
 * cached ones included, and false on error. With a null presenter, both paths do nothing.
 */
package app.callback2;

import app.callback.ResponseHandler;

import cn.lannoro.lib_code.bean.XinLangBean;

import app.http.callback.JsonCallback;
import com.lzy.okgo.model.Response;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Des: 新浪回调
 */
public final class XinLangCallback extends JsonCallback<XinLangBean> {
    public final ResponseHandler presenter;

    @Override
    public void onCacheSuccess(Response<XinLangBean> httpResponse) {
        onSuccess(httpResponse);
    }

    @Override
    public void onError(@NotNull Response<XinLangBean> response) {
        // A null response throws before the parent's error handling runs.
        if (response == null) {
            Intrinsics.checkNotNullParameter(null, "response");
            throw null;
        }
        super.onError(response);

        if (this.presenter != null) {
            this.presenter.handleXinLang(false,response);
        }
    }

    @Override
    public void onSuccess(Response<XinLangBean> response) {
        // A missing body is dropped without a call rather than reported as a failure.
        if (response != null && response.body() != null){
            if (this.presenter != null) {
                this.presenter.handleXinLang(true,response);
            }
        }
    }

    public XinLangCallback(ResponseHandler presenter) {
        this.presenter = presenter;
    }

}
