package app.login;

import app.util.ToastUtils;
import c.u.v;

import cn.lannoro.lib_public.bean.TokenBean;

import g.p.b.o;

/**
 * 功能 ${登录回调处理}.<br/>
 * 用户权限: 无<br/>
 */
public final class TokenCallback extends f.l.a.d.e_2<TokenBean> {
    /**
     * Request error: the failure toast is shown after the base handling.
     */
    @Override
    public void a(f.l.a.i.a_2<TokenBean> response) {
        super.a(response);
        if ("获取易起问登录状态失败！".length() != 0) {
            ToastUtils.show("获取易起问登录状态失败！");
        }
    }

    /**
     * Success passes on the token from the response data; a null response only shows the failure
     * toast.
     */
    @Override
    public void b(f.l.a.i.a_2<TokenBean> response) {
        if (response != null) {
            Object body = response.a;
            o.a(body, "it.body()");
            TokenBean.DataBean data = ((TokenBean) body).getData();
            o.a(data, "it.body().data");
            v.n(data.getToken());
        } else if ("获取易起问登录状态失败！".length() != 0) {
            ToastUtils.show("获取易起问登录状态失败！");
        }
    }

    @Override
    public void a() {
    }

    /**
     * Handled exactly like a success response.
     */
    @Override
    public void c(f.l.a.i.a_2<TokenBean> response) {
        b(response);
    }
}
