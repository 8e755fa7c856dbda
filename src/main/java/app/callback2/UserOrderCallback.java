package app.callback2;

import app.callback.ResponseHandler;

import cn.lannoro.lib_code.bean.UserOrderBean;

import f.l.a.d.e_2;
import f.l.a.i.a_2;

import java.util.ArrayList;

/**
 * Des: 自己订单
 */
public final class UserOrderCallback extends e_2<ArrayList<UserOrderBean>> {
    public final ResponseHandler presenter;


    @Override
    public void b(a_2<ArrayList<UserOrderBean>> response) {
        ArrayList<UserOrderBean> succeed = response != null ? response.a : null;
        if (succeed == null){

        }else{
            presenter.handleOrderList(true,response);
        }
    }

    @Override
    public void a(a_2<ArrayList<UserOrderBean>> response) {
        super.a(response);
        presenter.handleOrderList(false,response);
    }

    public UserOrderCallback(ResponseHandler presenter) {
        this.presenter = presenter;
    }


}
