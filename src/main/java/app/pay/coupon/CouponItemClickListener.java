/*
 * Handles a tap on a coupon. It checks the coupon's minimum amount against the fragment's price
 * and works out the amount still to pay for that coupon type. It then returns the coupon's id,
 * code, name, price and JSON to the calling activity as RESULT_OK, and finishes the activity.
 */
package app.pay.coupon;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.linghit.pay.R;
import com.linghit.pay.model.CouponModel;

import app.util.ToastUtils;
import app.pay.cache.CouponJsonUtil;

public class CouponItemClickListener implements AdapterView.OnItemClickListener {

    public final CouponListFragment fragment;

    public CouponItemClickListener(CouponListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CouponModel coupon = fragment.couponAdapter.coupons.get(position);
        CouponModel.ScopeModel scope = coupon.getScope();
        float payMoney;
        // 查看是否达到优惠券使用门槛
        if (scope.getAmount() > fragment.price) {
            String msg = fragment.getString(R.string.pay_coupon_check,
                    fragment.currencyCode,
                    fragment.priceFormat.format(scope.getAmount()));
            ToastUtils.show(msg);
            return;
        }

        String type = coupon.getType();
        if ("random".equals(type)) {
            // The saving is capped at maxSave. For example, with price 100, save 30 and maxSave
            // 20, the result is max(70, 80) = 80.
            float save = fragment.price - coupon.getSave();
            float lowest = fragment.price - coupon.getMaxSave();
            payMoney = Math.max(save, lowest);
            // 核算最终优惠价格
        } else if ("discount".equals(type)) {
            // Here the discount is read as a percentage. With price 100, 85 gives 85, but maxSave
            // 10 raises the result to max(85, 90) = 90.
            float discount = coupon.getDiscount() == 0 ? 0 : coupon.getDiscount() / 100;
            float price = discount * fragment.price;
            float lowest = fragment.price - coupon.getMaxSave();
            payMoney = Math.max(price, lowest);
            // Positive results below one cent are raised to 0.01, while zero stays zero.
            if (payMoney > 0 && payMoney < 0.01f) {
                payMoney = 0.01f;
            }

            // 核算最终优惠价格
        } else if ("save".equals(type)) {
            float save = fragment.price - coupon.getSave();
            float lowest = fragment.price - coupon.getMaxSave();
            payMoney = Math.max(save, lowest);
            // 核算最终优惠价格
        } else {
            // Unknown types leave the price unchanged.
            payMoney = fragment.price;
        }

        // 返回 activity
        String couponId = scope.getCouponId();
        String code = coupon.getCode();
        String name = coupon.getName();
        Intent intent = new Intent();
        intent.putExtra("KEY_COUPON_ID", couponId);
        intent.putExtra("KEY_COUPON_CODE", code);
        intent.putExtra("KEY_COUPON_TITLE", name);
        intent.putExtra("KEY_PRICE", payMoney);
        intent.putExtra("KEY_MODEL", CouponJsonUtil.toJson(coupon));
        // The extras keys must match what the calling activity reads from the result.
        fragment.getActivity().setResult(Activity.RESULT_OK, intent);
        fragment.getActivity().finish();
    }
}
