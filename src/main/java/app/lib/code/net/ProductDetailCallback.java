/*
 * Forwards product-detail replies to ResponseHandler.handleProductDetail with a flag that is true
 * only when a body was parsed; errors pass false with the failed response.
 */
package app.lib.code.net;

import app.callback.ResponseHandler;
import app.http.callback.JsonCallback;

import cn.lannoro.lib_code.bean.ProductDetailBean;

import com.lzy.okgo.model.Response;

/**
 * Des: 产品详情回调
 */
public final class ProductDetailCallback extends JsonCallback<ProductDetailBean> {
    public final ResponseHandler presenter;

    public ProductDetailCallback(ResponseHandler presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Response<ProductDetailBean> response) {
        presenter.handleProductDetail(response.body() != null, response);
    }

    @Override
    public void onCacheSuccess(Response<ProductDetailBean> response) {
        // A cached answer takes the same path, so the handler can be called once for the cache and
        // again for the network reply.
        onSuccess(response);
    }

    @Override
    public void onError(Response<ProductDetailBean> response) {
        super.onError(response);
        presenter.handleProductDetail(false, response);
    }
}
