// Stand-in for the pay SDK's coupon (com.linghit.pay.model.CouponModel), as the pay server lists a user's
// coupons: type ("random", "save": an amount off; "discount": percent to pay), save / max_save / discount,
// name, code, expired_at ("date time") and its scope (the order amount it needs, the coupon id).
package com.linghit.pay.model;

import com.google.gson.annotations.SerializedName;

public class CouponModel {
    private String type;
    private float save;
    @SerializedName("max_save")
    private float maxSave;
    private float discount;
    private String name;
    private String code;
    @SerializedName("expired_at")
    private String expiredAt;
    private ScopeModel scope;

    public String getType() {
        return type;
    }

    public float getSave() {
        return save;
    }

    public float getMaxSave() {
        return maxSave;
    }

    public float getDiscount() {
        return discount;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getExpiredAt() {
        return expiredAt;
    }

    public ScopeModel getScope() {
        return scope;
    }

    public static class ScopeModel {
        private float amount;
        @SerializedName("coupon_id")
        private String couponId;

        public float getAmount() {
            return amount;
        }

        public String getCouponId() {
            return couponId;
        }
    }
}
