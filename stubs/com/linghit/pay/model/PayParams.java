// Stand-in for the pay SDK's pay parameters (com.linghit.pay.model.PayParams): what is bought (app, product, SKU),
// for whom (user ids) and, once known, the order; plus the coupon query keys. Passed between screens as
// Serializable (CouponListFragment reads it from "com_velviria_pay_intent_params").
package com.linghit.pay.model;

import java.io.Serializable;

public class PayParams implements Serializable {
    private String appId;
    private String openId;
    private String userId;
    private String lingjiUserId;
    private String orderId;
    private String sku;
    private Products product;
    private String couponAppId;
    private String couponRule;
    private String couponExtend;
    private String couponExtend2;

    /** Parameters for the app appId, on behalf of openId (the caller's own id for this payment). */
    public static PayParams genPayParams(String appId, String openId) {
        PayParams params = new PayParams();
        params.appId = appId;
        params.openId = openId;
        return params;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getOpenId() {
        return openId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getLingjiUserId() {
        return lingjiUserId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public Products getProduct() {
        return product;
    }

    public void setProduct(Products product) {
        this.product = product;
    }

    public String getCouponAppId() {
        return couponAppId;
    }

    public String getCouponRule() {
        return couponRule;
    }

    public String getCouponExtend() {
        return couponExtend;
    }

    public String getCouponExtend2() {
        return couponExtend2;
    }

    /** One product of the order. */
    public static class Products implements Serializable {
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
