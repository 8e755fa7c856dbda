/*
 * Delivers the teacher list reply to the ask page. Success hands over the bean's data or null, and
 * error hands over null. onFinish, which OkGo runs after either, closes the page's loading.
 */
package app.lib.code.ask.presenter;

import app.http.callback.JsonCallback;
import app.lib.code.ask.contract.AskView;

import cn.lannoro.lib_code.bean.AskTeacherBean;

import com.lzy.okgo.model.Response;

/**
 * Des: 老师列表回调: hands the teachers (or null on failure) to the page and closes its loading.
 */
public final class AskCallback extends JsonCallback<AskTeacherBean> {
    public final AskPresenterImpl presenter;

    public AskCallback(AskPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Response<AskTeacherBean> response) {
        // presenter.view is read afresh on each callback; when it is null the reply is dropped and
        // no loading is closed.
        AskView view = presenter.view;
        if (view != null) {
            AskTeacherBean bean = response.body();
            view.showAskData(bean != null ? bean.getData() : null);
        }
    }

    @Override
    public void onError(Response<AskTeacherBean> response) {
        super.onError(response);
        AskView view = presenter.view;
        if (view != null) {
            view.showAskData(null);
        }
    }

    @Override
    public void onFinish() {
        AskView view = presenter.view;
        if (view != null) {
            view.dismissLoading();
        }
    }
}
