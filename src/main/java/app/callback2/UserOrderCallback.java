/*
 * Reports the user's order list to ResponseHandler.handleOrderList: true when the parsed list is
 * present, false for an error or a missing body.
 */
package app.callback2;

import app.callback.ResponseHandler;

import cn.lannoro.lib_code.bean.UserOrderBean;

import app.http.callback.JsonCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;

/**
 * Des: 自己订单
 */
public final class UserOrderCallback extends JsonCallback<ArrayList<UserOrderBean>> {
    public final ResponseHandler presenter;


    @Override
    public void onSuccess(Response<ArrayList<UserOrderBean>> response) {
        // Unlike the question-list callback, a null response or body is reported as a failure, and
        // the response is passed along even when it is null.
        ArrayList<UserOrderBean> orders = response != null ? response.body() : null;
        if (orders == null){
            presenter.handleOrderList(false,response);
        }else{
            presenter.handleOrderList(true,response);
        }
    }

    @Override
    public void onError(Response<ArrayList<UserOrderBean>> response) {
        super.onError(response);
        presenter.handleOrderList(false,response);
    }

    public UserOrderCallback(ResponseHandler presenter) {
        this.presenter = presenter;
    }


}
