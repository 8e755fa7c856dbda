/*
 * Forwards the parsed category products to ResponseHandler.handleClassify, where success means a
 * non-null body; errors report false after the base onError.
 */
package app.callback2;

import app.callback.ResponseHandler;
import app.http.callback.JsonCallback;

import cn.lannoro.lib_code.bean.ClassfyBean;

import com.lzy.okgo.model.Response;

/**
 * Des: 分类产品回调
 */
public final class CategoryCallback extends JsonCallback<ClassfyBean> {
    public final ResponseHandler presenter;

    public CategoryCallback(ResponseHandler presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Response<ClassfyBean> response) {
        presenter.handleClassify(response.body() != null, response);
    }

    @Override
    public void onCacheSuccess(Response<ClassfyBean> response) {
        // A reply served from OkGo's cache takes the same path as a network one, so handleClassify
        // runs for each reply the cache mode delivers.
        onSuccess(response);
    }

    @Override
    public void onError(Response<ClassfyBean> response) {
        super.onError(response);
        presenter.handleClassify(false, response);
    }
}
