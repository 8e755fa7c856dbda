// Stand-in for the pay SDK's coupon picker screen (com.linghit.pay.coupon.PayCouponActivity): a back button
// (the app's CloseClickListener) over the app's CouponListFragment, which gets this screen's intent extras as
// its arguments ("com_velviria_pay_intent_params" PayParams, "KEY_CURRENCY", "KEY_PRICE") and sets the result.
package com.linghit.pay.coupon;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.pay.coupon.CloseClickListener;
import app.pay.coupon.CouponListFragment;

public class PayCouponActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ImageView close = new ImageView(this);
        close.setImageResource(com.velviria.lib_code.R.drawable.base_ic_back);
        close.setOnClickListener(new CloseClickListener(this));
        root.addView(close);
        FrameLayout container = new FrameLayout(this);
        container.setId(com.linghit.pay.R.id.pay_coupon_container);
        root.addView(container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);

        if (savedInstanceState == null) {
            CouponListFragment fragment = new CouponListFragment();
            fragment.setArguments(getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle());
            getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commit();
        }
    }
}
