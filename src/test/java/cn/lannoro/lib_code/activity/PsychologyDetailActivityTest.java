/*
 * Tests the product detail screen against the local API. open() builds the screen with a product
 * id and a title in the "intentValueKey" bundle and settles the network, text() reads a TextView,
 * and pay() walks from the buy button into the pay dialog and taps a channel. The first test
 * covers a failed load and its retry, the tab scrolling and the switch to a recommended product.
 * The second covers an unpaid purchase and then a paid one. tearDown resets WalletPay.testPaid
 * because it is static and would otherwise make later tests' payments succeed.
 */
package cn.lannoro.lib_code.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.velviria.lib_code.R;

import app.dialog.LoadFailedDialog;
import app.home.HomeFragmentTest;
import app.pay.dialog.PayDialogFragment;
import localapi.LocalApi;
import localapi.Net;
import localapi.OrderRoutes;
import localapi.PayRoutes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import sdk.pay.channel.WalletPay;

/** The product detail as a home row opens it. */
@RunWith(RobolectricTestRunner.class)
public class PsychologyDetailActivityTest {
    private LocalApi api;

    @Before
    public void setUp() {
        api = LocalApi.start();
    }

    @After
    public void tearDown() {
        WalletPay.testPaid = false;
        api.stop();
    }

    /**
     * Public and static so other tests can open the same detail screen. The title is fixed
     * whatever product id is passed.
     */
    public static PsychologyDetailActivity open(String productId) {
        Bundle bundle = new Bundle();
        bundle.putString("productId", productId);
        bundle.putString("intentTitle", "恋爱性格测试");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PsychologyDetailActivity.class)
                .putExtra("intentValueKey", bundle);
        PsychologyDetailActivity screen = Robolectric.buildActivity(PsychologyDetailActivity.class, intent).setup().get();
        Net.settle();
        return screen;
    }

    static String text(PsychologyDetailActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    @Config(qualifiers = "h300dp") // a short screen: the content scrolls
    public void detailShowsTheProductItsTabsScrollAndARecommendationSwitchesProduct() {
        // The detail request answers 500, so the screen has no data and shows the load-failed
        // dialog. A buy tap at that point only shows a toast.
        api.fail("/api/v1/psychology/detail", 500);
        PsychologyDetailActivity screen = open("1001");
        screen.findViewById(R.id.psyDescBuyBtn).performClick();
        assertEquals("数据尚未加载完成", ShadowToast.getTextOfLatestToast());
        // The failure is set to 0 before the dialog's confirm button is tapped, and every
        // assertion below expects the retry to have loaded the product.
        api.fail("/api/v1/psychology/detail", 0);
        ((LoadFailedDialog) screen.getSupportFragmentManager().findFragmentByTag("")).getDialog()
                .findViewById(R.id.loadFailedConfirmBtn).performClick();
        Net.settle();

        // Title, subtitle, price, original price and people count are joined with spaces, so a
        // single failure message shows every field.
        assertEquals("恋爱性格测试 看清你在感情里的样子 19.9 39.9 2412860", text(screen, R.id.psyDescTitle) + " "
                + text(screen, R.id.psyDescSubtitle) + " " + text(screen, R.id.psyValue) + " "
                + text(screen, R.id.psyOriginValue) + " " + text(screen, R.id.psyDescPeopleTv));
        RecyclerView images = screen.findViewById(R.id.psyDescImgList);
        RecyclerView recommend = screen.findViewById(R.id.psyDescRecommendList);
        assertEquals(2, images.getAdapter().getItemCount());
        assertEquals(2, recommend.getAdapter().getItemCount());

        NestedScrollView scroll = screen.findViewById(R.id.psyDescContentScroll);
        // The view is scrolled away first so that each tab tap has to move it. Tab one brings the
        // image list's top to the scroll position and tab two the recommendation list's top.
        scroll.scrollTo(0, 100);
        screen.findViewById(R.id.psyDescTabOne).performClick();
        assertEquals((int) images.getY(), scroll.getScrollY());
        screen.findViewById(R.id.psyDescTabTwo).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.psyDescTabTwoIndicator).getVisibility());
        assertEquals((int) recommend.getY(), scroll.getScrollY());

        // Tapping the second recommendation reloads this same screen: productId becomes 1002 and
        // the title follows.
        recommend.getChildAt(1).performClick();
        Net.settle();
        assertEquals("1002", screen.productId);
        assertEquals("职业潜能测评", text(screen, R.id.psyDescTitle));
        // its description is an svga, not loaded in the list: the row shows no picture of the first product
        assertNull(((ImageView) images.findViewHolderForAdapterPosition(0).itemView).getDrawable());
    }

    /** Taps the pay channel with this name in the pay dialog. */
    private static void pay(PsychologyDetailActivity screen, String channel) {
        screen.findViewById(R.id.psyDescBuyBtn).performClick();
        Net.settle();
        RecyclerView channels = ((PayDialogFragment) screen.getSupportFragmentManager().findFragmentByTag(""))
                .requireView().findViewById(R.id.payDialogBtnGroup);
        // Every pay() call expects three channels. The parent of the view showing the channel's
        // name is what gets clicked.
        assertEquals(3, channels.getAdapter().getItemCount());
        ((View) HomeFragmentTest.withText(channels, channel).getParent()).performClick();
        Net.settle();
    }

    @Test
    public void buyingFailsUnpaidAndOpensTheQuestionsOfThePaidOrder() {
        PsychologyDetailActivity screen = open("1001");
        // With testPaid false the payment comes back unpaid: the order stays "unpaid" in the pay
        // routes and no next screen is started.
        pay(screen, "WeChat Pay");
        assertEquals("unpaid", api.area(PayRoutes.class).orders().get(screen.orderId).get("status"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // From here on, payments succeed. Paying again must open the questionnaire with this
        // product, the order id and the title, mark the order paid, sync orders exactly once and
        // leave the order stored in the order routes.
        WalletPay.testPaid = true;
        pay(screen, "Alipay");
        Bundle question = HomeFragmentTest.opened(QuestionActivity.class);
        assertEquals("1001 " + screen.orderId + " 恋爱性格测试", question.getString("productId") + " "
                + question.getString("orderId") + " " + question.getString("intentTitle"));
        assertEquals("paid", api.area(PayRoutes.class).orders().get(screen.orderId).get("status"));
        assertEquals(1, api.requests("/api/v1/orders/sync").size());
        assertNotNull(api.area(OrderRoutes.class).order(screen.orderId));
    }
}
