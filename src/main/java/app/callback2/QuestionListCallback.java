/*
 * Forwards question-list responses to ResponseHandler.handleQuestionList: true for a response that
 * has a body, false after an error. Cached responses follow the success path.
 */
package app.callback2;

import app.callback.ResponseHandler;

import cn.lannoro.lib_code.bean.QuestionListBean;

import app.http.callback.JsonCallback;
import com.lzy.okgo.model.Response;

public final class QuestionListCallback extends JsonCallback<QuestionListBean> {
    public final ResponseHandler presenter;

    @Override
    public void onCacheSuccess(Response<QuestionListBean> httpResponse) {
        onSuccess(httpResponse);
    }

    @Override
    public void onSuccess(Response<QuestionListBean> response) {
        // A null response or a missing body calls nothing, so the handler hears neither success
        // nor failure.
        if (response != null && response.body() != null) {
           this.presenter.handleQuestionList(true,response);
        }
    }

    @Override
    public void onError(Response<QuestionListBean> response) {
        super.onError(response);
        this.presenter.handleQuestionList(false,response);
    }


    public QuestionListCallback(ResponseHandler presenter) {
        this.presenter = presenter;
    }
}
