// Stand-in for the pay SDK's order (com.linghit.pay.model.PayOrderModel), as the pay server answers it:
// order id and status ("unpaid" or "paid").
package com.linghit.pay.model;

import com.google.gson.annotations.SerializedName;

public class PayOrderModel {
    @SerializedName("order_id")
    private String orderId;
    private String status;

    public String getOrderId() {
        return orderId;
    }

    public boolean isPaid() {
        return "paid".equals(status);
    }
}
