/*
 * Opens the pay SDK's PayCouponActivity for user u100 at a price of 50 CNY and checks the coupon
 * list the app fills from the api. A coupon whose threshold is above the price is refused with a
 * toast naming the currency and the threshold, and the screen stays open. A usable coupon finishes
 * the screen with RESULT_OK, the coupon's id and the discounted price.
 */
package app.pay.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.linghit.pay.R;
import com.linghit.pay.coupon.PayCouponActivity;
import com.linghit.pay.model.PayParams;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.config.AppConfig;
import localapi.LocalApi;
import localapi.Net;

/** The pay SDK's coupon picker with the app's coupon list: a coupon above the price can't be chosen. */
@RunWith(RobolectricTestRunner.class)
public class CouponTest {
    private LocalApi api;

    @Before
    public void setUp() {
        api = LocalApi.start();
    }

    @After
    public void tearDown() {
        api.stop();
    }

    @Test
    public void listShowsTheUsersCouponsAndOnlyOnesWithinThePriceCanBeChosen() {
        PayParams params = PayParams.genPayParams(AppConfig.productId, null);
        params.setUserId("u100");
        // The extras use the keys the coupon screen reads. The price is a float, and 50 is below
        // the second coupon's threshold of 100.
        Intent intent = new Intent().putExtra("com_velviria_pay_intent_params", params)
                .putExtra("KEY_CURRENCY", "CNY").putExtra("KEY_PRICE", 50f);
        PayCouponActivity activity = Robolectric.buildActivity(PayCouponActivity.class, intent).setup().get();
        Net.settle();
        ListView list = activity.findViewById(R.id.pay_coupon_list_view);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pay_coupon_list_refresh).getVisibility());
        // The api returns two coupons for u100.
        assertEquals(2, list.getAdapter().getCount());
        View big = list.getAdapter().getView(1, null, list);
        assertEquals("20% off big orders", ((TextView) big.findViewById(R.id.pay_coupon_list_item_text)).getText().toString());

        list.performItemClick(big, 1, 1);
        assertFalse(activity.isFinishing());
        // The toast names CNY and 100, the big coupon's threshold, which a price of 50 does not
        // reach.
        assertEquals(activity.getString(R.string.pay_coupon_check, "CNY", "100"), ShadowToast.getTextOfLatestToast());

        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("c1", shadowOf(activity).getResultIntent().getStringExtra("KEY_COUPON_ID"));
        // 45 is the price of 50 after coupon c1 is applied; as floats, the two values are compared
        // within a 0.001 tolerance.
        assertEquals(45f, shadowOf(activity).getResultIntent().getFloatExtra("KEY_PRICE", 0f), 0.001f);
    }
}
