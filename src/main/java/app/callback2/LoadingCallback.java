package app.callback2;

import app.callback.ResponseHandler;

import f.l.a.d.f_2;
import f.l.a.i.a_2;

public final class LoadingCallback extends f_2 {
    public final ResponseHandler presenter;

    public LoadingCallback(ResponseHandler presenter) {
        this.presenter = presenter;
    }

    @Override
    public void b(a_2<String> response) {
        if (this.presenter != null) {
            this.presenter.syncOrder(true);
        }
    }

    @Override
    public void a(a_2<String> response) {
        super.a(response);
        if (this.presenter != null) {
            this.presenter.syncOrder(false);
        }
    }
}
