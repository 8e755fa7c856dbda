/*
 * Forwards the parsed home hot-product data to ResponseHandler.handleMainData, where success means
 * a non-null body; failures report false after the base onError.
 */
package app.callback2;

import app.callback.ResponseHandler;
import app.http.callback.JsonCallback;

import cn.lannoro.lib_code.bean.MainDataBean;

import com.lzy.okgo.model.Response;

/**
 * Des: 首页热门产品回调
 */
public final class ProductListCallback extends JsonCallback<MainDataBean> {
    public final ResponseHandler presenter;

    public ProductListCallback(ResponseHandler presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Response<MainDataBean> response) {
        presenter.handleMainData(response.body() != null, response);
    }

    @Override
    public void onCacheSuccess(Response<MainDataBean> response) {
        // Cached replies take the same path as network ones, so handleMainData may see the cached
        // data first and the fresh data later.
        onSuccess(response);
    }

    @Override
    public void onError(Response<MainDataBean> response) {
        super.onError(response);
        presenter.handleMainData(false, response);
    }
}
