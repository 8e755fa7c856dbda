/*
 * Turns the reply to the submitted answers into a bare outcome for
 * ResponseHandler.updateQuestionState. It is true for any reply that arrives, whatever its body,
 * and false on error after the base onError.
 */
package app.callback2;

import app.callback.ResponseHandler;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

/**
 * Des: 提交答案回调: the result page opens once the answers are taken.
 */
public final class SubmitAnswerCallback extends StringCallback {
    public final ResponseHandler presenter;

    public SubmitAnswerCallback(ResponseHandler presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Response<String> response) {
        presenter.updateQuestionState(true);
    }

    @Override
    public void onError(Response<String> response) {
        super.onError(response);
        presenter.updateQuestionState(false);
    }
}
