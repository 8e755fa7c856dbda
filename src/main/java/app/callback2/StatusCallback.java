package app.callback2;

import app.callback.ResponseHandler;

import f.l.a.d.e_2;
import f.l.a.i.a_2;

public final class StatusCallback extends e_2<Object> {
    public final ResponseHandler presenter;



    @Override
    public void b(a_2<Object> response) {
        if (this.presenter != null) {
            this.presenter.handleRecommendList(true,response);
        }
    }

    @Override
    public void c(a_2<Object> httpResponse) {

        if (this.presenter != null) {
            this.presenter.handleRecommendList(true,httpResponse);
        }
    }

    @Override
    public void a(a_2<Object> response) {
        super.a(response);
        if (this.presenter != null) {
            this.presenter.handleRecommendList(false,response);
        }
    }

    public StatusCallback(ResponseHandler presenter) {
        this.presenter = presenter;
    }



}
