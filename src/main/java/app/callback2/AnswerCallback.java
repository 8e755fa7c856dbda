/*
 * Hands each free-test answer reply, as raw text, to ResponseHandler.handleQuestionAnswer. Any
 * reply that arrives counts as success whatever its body, and errors run the base onError before
 * reporting false.
 */
package app.callback2;

import app.callback.ResponseHandler;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

/**
 * Des: 免费测试答题回调
 */
public final class AnswerCallback extends StringCallback {
    public final ResponseHandler presenter;

    public AnswerCallback(ResponseHandler presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Response<String> response) {
        presenter.handleQuestionAnswer(true, response);
    }

    @Override
    public void onError(Response<String> response) {
        super.onError(response);
        presenter.handleQuestionAnswer(false, response);
    }
}
