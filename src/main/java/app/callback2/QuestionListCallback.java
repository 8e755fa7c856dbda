package app.callback2;

import app.callback.ResponseHandler;

import cn.lannoro.lib_code.bean.QuestionListBean;

import f.l.a.d.e_2;
import f.l.a.i.a_2;

public final class QuestionListCallback extends e_2<QuestionListBean> {
    public final ResponseHandler presenter;

    @Override
    public void c(a_2<QuestionListBean> httpResponse) {
        b(httpResponse);
    }

    @Override
    public void b(a_2<QuestionListBean> response) {
        if (response != null && response.a != null) {
           this.presenter.handleQuestionList(true,response);
        }
    }

    @Override
    public void a(a_2<QuestionListBean> response) {
        super.a(response);
        this.presenter.handleQuestionList(false,response);
    }


    public QuestionListCallback(ResponseHandler presenter) {
        this.presenter = presenter;
    }
}
