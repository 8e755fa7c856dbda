/*
 * Relays the parsed ad slot reply to ResponseHandler.handleAd and passes adKey back so the handler
 * can tell slots apart. Success counts only with a non-null body, and errors first run the base
 * onError.
 */
package app.callback2;

import app.callback.ResponseHandler;
import app.http.callback.JsonCallback;

import cn.lannoro.lib_public.bean.AdBean;

import com.lzy.okgo.model.Response;

/**
 * Des: 广告位配置回调
 */
public final class AdConfigCallback extends JsonCallback<AdBean> {
    public final ResponseHandler presenter;
    public final String adKey;

    public AdConfigCallback(ResponseHandler presenter, String adKey) {
        this.presenter = presenter;
        this.adKey = adKey;
    }

    @Override
    public void onSuccess(Response<AdBean> response) {
        presenter.handleAd(response.body() != null, response, adKey);
    }

    @Override
    public void onError(Response<AdBean> response) {
        super.onError(response);
        presenter.handleAd(false, response, adKey);
    }
}
