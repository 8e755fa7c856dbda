package app.callback2;

import app.callback.ResponseHandler;

import cn.lannoro.lib_code.bean.XinLangBean;

import f.l.a.d.e_2;
import f.l.a.i.a_2;

import g.p.b.o;

import org.jetbrains.annotations.NotNull;

/**
 * Des: 新浪回调
 */
public final class XinLangCallback extends e_2<XinLangBean> {
    public final ResponseHandler presenter;

    @Override
    public void c(a_2<XinLangBean> httpResponse) {
        b(httpResponse);
    }

    @Override
    public void a(@NotNull a_2<XinLangBean> response) {
        if (response == null) {
            o.a("response");
            throw null;
        }
        super.a(response);

        if (this.presenter != null) {
            this.presenter.handleXinLang(false,response);
        }
    }

    @Override
    public void b(a_2<XinLangBean> response) {
        if (response != null && response.a != null){
            if (this.presenter != null) {
                this.presenter.handleXinLang(true,response);
            }
        }
    }

    public XinLangCallback(ResponseHandler presenter) {
        this.presenter = presenter;
    }

}
