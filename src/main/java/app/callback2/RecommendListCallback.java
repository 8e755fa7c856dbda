/*
 * Passes recommended products, from the network or from OkGo's cache, to
 * ResponseHandler.handleRecommendList, and skips the call when no presenter was given.
 */
package app.callback2;

import app.callback.ResponseHandler;

import app.http.callback.JsonCallback;
import cn.lannoro.lib_code.bean.RecommentBean;
import com.lzy.okgo.model.Response;

import java.util.List;

public final class RecommendListCallback extends JsonCallback<List<RecommentBean>> {
    public final ResponseHandler presenter;



    @Override
    public void onSuccess(Response<List<RecommentBean>> response) {
        // Reports true even when the parsed list is null, unlike the other list callbacks, so the
        // handler has to check the body itself.
        if (this.presenter != null) {
            this.presenter.handleRecommendList(true,response);
        }
    }

    @Override
    public void onCacheSuccess(Response<List<RecommentBean>> httpResponse) {

        if (this.presenter != null) {
            this.presenter.handleRecommendList(true,httpResponse);
        }
    }

    @Override
    public void onError(Response<List<RecommentBean>> response) {
        // Errors report false after the base onError has run.
        super.onError(response);
        if (this.presenter != null) {
            this.presenter.handleRecommendList(false,response);
        }
    }

    public RecommendListCallback(ResponseHandler presenter) {
        this.presenter = presenter;
    }



}
