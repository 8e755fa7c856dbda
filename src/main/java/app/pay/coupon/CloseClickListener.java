/*
 * Click listener that closes the coupon screen by running the back-press handling of the given
 * coupon activity.
 */
package app.pay.coupon;

import android.view.View;

import com.linghit.pay.coupon.PayCouponActivity;

public class CloseClickListener implements View.OnClickListener {
    public final PayCouponActivity activity;

    public CloseClickListener(PayCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
