/*
 * Shows one product's detail screen with an image list and a recommend list, and runs the purchase
 * flow that leads to the question screen. readIntentArgs stores the product id and title,
 * initViews wires both lists, loadData starts the detail and recommend requests, and bindListeners
 * routes clicks to onClick and scroll changes to switchTab. Buying takes one of two paths set by
 * AppConfig.gmFlag: a direct PayManager call with the product id, or a PayDialogFragment whose
 * result sets orderId before paying again with that order. Payment success reaches goToQuestion,
 * which forwards productId, orderId and productTitle; cancel and failure reach onPayFail.
 */
package cn.lannoro.lib_code.activity;

import app.callback2.PayManager;
import app.lib.code.net.ProductDetailCallback;
import app.callback2.RecommendListCallback;
import app.callback2.OrderSyncCallback;
import app.pay.dialog.PayDialogFragment;
import app.callback.ResponseHandler;
import app.adapter.PsychImageAdapter;
import app.adapter.RecommendAdapter;
import app.base.App;
import ui.base.dialog.BaseDialogFragment;
import app.config.ApiUrls;
import app.config.AppConfig;
import app.dialog.LoadingDialog;
import app.util.ActivityNavigator;
import app.util.DeviceUtils;
import app.util.EventStatistics;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import support.helper.ServiceLauncher;

import cn.lannoro.lib_code.bean.ProductDetailBean;
import cn.lannoro.lib_public.base.activity.BaseActivity;

import com.google.android.material.appbar.AppBarLayout;
import com.linghit.pay.singlepay.MMCV3Pay;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.GetRequest;
import com.velviria.lib_code.R;
import com.velviria.textview.SuperTextView;

import java.util.HashMap;

import sdk.pay.callback.PayResultCallback;

import org.json.JSONObject;

public final class PsychologyDetailActivity extends BaseActivity implements
        PayResultCallback {

    public RecommendAdapter recommendAdapter;
    public PsychImageAdapter imageAdapter;
    public LoadingDialog loadingDialog;
    /**
     * onClick refuses to start a purchase while this is still null, so nothing can be bought
     * before the detail is stored.
     */
    public ProductDetailBean productDetail;
    /**
     * Created in loadData and shown only on the gmFlag purchase path, so a buy click before
     * loadData shows no dialog.
     */
    public LoadingDialog payDialog;
    /**
     * Maps view ids to views for _$_findCachedViewById; created on first lookup.
     */
    public HashMap _$_findViewCache;
    /**
     * Starts empty and is replaced only by the pay dialog callbacks; goToQuestion passes whatever
     * value it holds at that moment.
     */
    public String orderId = "";
    public String productId = "";
    public String productTitle = "";

    public final void handlePayResult(String str, MMCV3Pay.PayWay payWay) {
        Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Each branch compares the clicked view against the cached view for one id, so a view that
        // is not bound here matches no branch and only the super call runs.
        if (view == _$_findCachedViewById(R.id.psyDescBuyBtn)) {
            if (productDetail == null) {
                Toast.makeText(getApplicationContext(), "数据尚未加载完成", Toast.LENGTH_SHORT).show();
                return;
            }
            EventStatistics.instance.recordEvent(new String[0]);
            // With gmFlag set, payment goes straight through PayManager with the product id and
            // the WEIXIN way, and no order id is parsed here.
            if (AppConfig.gmFlag) {
                BaseDialogFragment dialog = payDialog;
                if (dialog != null) {
                    dialog.show(getSupportFragmentManager(), "");
                }
                ResponseHandler presenter = new ResponseHandler(this);
                PayManager.instance.pay(presenter, productId, MMCV3Pay.PayWay.WEIXIN);
            } else {
                PayDialogFragment payDialog = new PayDialogFragment();
                payDialog.productDetail = productDetail;
                payDialog.payPoint = productId;
                // The dialog reports back through two callbacks: the plain one takes the string as
                // the order id itself, and the one with a pay way holds JSON from which order_id
                // is read.
                payDialog.callback2 = new PayDialogFragment.PayResultCallback() {
                    @Override
                    public void onPayResult(boolean z, String str) {
                        if (z) {
                            orderId = str;
                            goToQuestion();
                        } else {
                            onPayFail();
                        }
                    }

                    @Override
                    public void onPayResultWithWay(boolean z, String str, MMCV3Pay.PayWay payWay) {
                        try {
                            if (z) {
                                // The JSONObject constructor throws a checked JSONException on
                                // malformed text; the catch below passes it on unchecked through
                                // rethrow.
                                String newOrderId = new JSONObject(str).optString(
                                        "order_id", "");
                                orderId = newOrderId;
                                // With no order_id in the JSON (optString falls back to ""), the
                                // flow stops after a toast and no second payment starts.
                                if (orderId.length() == 0) {
                                    Toast.makeText(PsychologyDetailActivity.this,
                                            "", 0).show();
                                    return;
                                }
                                PayManager payManager = PayManager.instance;
                                PsychologyDetailActivity psychologyDetailActivity =
                                        PsychologyDetailActivity.this;
                                String str2 = orderId;
                                // This activity is passed as the PayResultCallback, so the result
                                // of this second payment arrives in onPaySuccess, onPayCancel or
                                // onPayFail.
                                payManager.pay(psychologyDetailActivity, str2,
                                        PsychologyDetailActivity.this, payWay);
                            } else {
                                Toast.makeText(PsychologyDetailActivity.this, "",
                                        0).show();
                            }
                        } catch (Throwable thrown) {
                            throw rethrow(thrown);
                        }
                    }

                    // Rethrows a checked exception without wrapping it
                    private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                        throw (T) thrown;
                    }
                };
                payDialog.show(getSupportFragmentManager(), "");
            }
        } else if (view == _$_findCachedViewById(R.id.psyDescServiceLL)) {
            EventStatistics.instance.recordEvent(new String[0]);
            ServiceLauncher.openCustomerService(this);
        } else if (view != _$_findCachedViewById(R.id.psyDescBackHomeLL)) {
            if (view == _$_findCachedViewById(R.id.psyDescTabOne)) {
                EventStatistics.instance.recordEvent(new String[0]);
                switchTab(0);
                NestedScrollView nestedScrollView = (NestedScrollView) _$_findCachedViewById(R.id.psyDescContentScroll);
                RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.psyDescImgList);
                // Scrolls so the top of the image list sits at the top of the scroll view, then
                // collapses the app bar so the header does not cover it.
                nestedScrollView.scrollTo(0, (int) recyclerView.getY());
                AppBarLayout appBarLayout = (AppBarLayout) _$_findCachedViewById(R.id.psyDescHead);
                appBarLayout.setExpanded(false);
            } else if (view == _$_findCachedViewById(R.id.psyDescTabTwo)) {
                EventStatistics.instance.recordEvent(new String[0]);
                switchTab(1);
                NestedScrollView nestedScrollView2 = (NestedScrollView) _$_findCachedViewById(R.id.psyDescContentScroll);
                RecyclerView recyclerView2 = (RecyclerView) _$_findCachedViewById(R.id.psyDescRecommendList);
                nestedScrollView2.scrollTo(0, (int) recyclerView2.getY());
                AppBarLayout appBarLayout2 = (AppBarLayout) _$_findCachedViewById(R.id.psyDescHead);
                appBarLayout2.setExpanded(false);
            } else if (view == _$_findCachedViewById(R.id.psyDescOrderBtn)) {
                EventStatistics.instance.recordEvent(new String[0]);
                ActivityNavigator.startActivity(this,
                        OrderListActivity.class);
            }
        } else {
            EventStatistics.instance.recordEvent(new String[0]);
            // Finishes this screen before opening MainActivity, so going back from the main screen
            // does not return here.
            finish();
            ActivityNavigator.startActivity(this,
                    MainActivity.class);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MMCV3Pay.b_2.a.a();
    }

    @Override
    public void onPaySuccess() {
        goToQuestion();
    }

    @Override
    public void onPayCancel() {
        onPayFail();
    }

    /**
     * Runs after a successful payment, from onPaySuccess or from the dialog's plain result
     * callback.
     */
    public void goToQuestion() {
        EventStatistics.instance.recordEvent(new String[0]);

        // The order sync request runs asynchronously with the device id; navigation below does not
        // wait for its answer.
        ResponseHandler presenter = new ResponseHandler(this);
        ((GetRequest) new GetRequest<>(ApiUrls.ordersSyncUrl)
                .params("mmc_devicesn",
                        DeviceUtils.getDeviceId(App.getInstance())))
                .execute(new OrderSyncCallback(presenter));

        Toast.makeText(this, "", Toast.LENGTH_SHORT).show();

        Bundle bundle = new Bundle();
        bundle.putString("productId", productId);
        bundle.putString("orderId", orderId);
        bundle.putString("intentTitle", productTitle);
        ActivityNavigator.startActivity(this, QuestionActivity.class, bundle);
    }

    @Override
    public void initViews() {
        // Both lists use vertical LinearLayoutManagers and fixed size, so adapter content changes
        // do not make the RecyclerView re-measure itself.
        this.recommendAdapter = new RecommendAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.psyDescRecommendList);
        recyclerView.setLayoutManager(layoutManager);
        ((RecyclerView) _$_findCachedViewById(R.id.psyDescRecommendList)).setHasFixedSize(true);
        recyclerView.setAdapter(this.recommendAdapter);

        this.imageAdapter = new PsychImageAdapter();
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        ((RecyclerView) _$_findCachedViewById(R.id.psyDescImgList)).setHasFixedSize(true);
        RecyclerView recyclerView3 = (RecyclerView) _$_findCachedViewById(R.id.psyDescImgList);
        recyclerView3.setLayoutManager(layoutManager2);
        recyclerView3.setAdapter(this.imageAdapter);
    }

    @Override
    public void loadData() {
        if (AppConfig.gmFlag) {
            // A visibility of 4 is View.INVISIBLE: both price texts keep their layout space but
            // are not drawn when gmFlag is set.
            TextView textView = (SuperTextView) _$_findCachedViewById(R.id.psyOriginValue);
            textView.setVisibility(4);
            TextView textView2 = (SuperTextView) _$_findCachedViewById(R.id.psyValue);
            textView2.setVisibility(4);
        }

        // The loading dialog is shown before the requests start; dismissLoadingDialog closes it.
        LoadingDialog dialogFragment = new LoadingDialog();
        this.loadingDialog = dialogFragment;
        if (dialogFragment != null) {
            dialogFragment.show(getSupportFragmentManager(), "");
        }
        // Only created here, so the gmFlag purchase path depends on loadData having already run.
        this.payDialog = new LoadingDialog();

        // With REQUEST_FAILED_READ_CACHE, OkGo tries the network first and falls back to a cached
        // response only when the request fails.
        ResponseHandler detailPresenter = new ResponseHandler(this);
        ((GetRequest) new GetRequest<>(ApiUrls.tzxlDetailUrl)
                .params("channel", AppConfig.channel)
                .params("product_id", this.productId)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .cacheTime(2L))
                .execute(new ProductDetailCallback(detailPresenter));
        // Asks for two recommended items for the current channel.
        ResponseHandler recommendPresenter = new ResponseHandler(this);
        ((GetRequest) new GetRequest<>(ApiUrls.tzxlRecommendUrl)
                .params("channel", AppConfig.channel)
                .params("size", 2))
                .execute(new RecommendListCallback(recommendPresenter));
    }

    @Override
    public void bindListeners() {
        ((TextView) _$_findCachedViewById(R.id.psyDescBuyBtn)).setOnClickListener(this);
        ((LinearLayout) _$_findCachedViewById(R.id.psyDescServiceLL)).setOnClickListener(this);
        ((LinearLayout) _$_findCachedViewById(R.id.psyDescBackHomeLL)).setOnClickListener(this);
        ((LinearLayout) _$_findCachedViewById(R.id.psyDescTabOne)).setOnClickListener(this);
        ((LinearLayout) _$_findCachedViewById(R.id.psyDescTabTwo)).setOnClickListener(this);
        ((TextView) _$_findCachedViewById(R.id.psyDescOrderBtn)).setOnClickListener(this);

        // Converts 600 and 452 pixels to dp, rounding half up; at density 2 this logs "300,226".
        Log.e("", "" + ((int) ((((float) 600) / getResources().getDisplayMetrics().density) + 0.5f)) + "," + ((int) ((((float) 452) / getResources().getDisplayMetrics().density) + 0.5f)));
        ((NestedScrollView) _$_findCachedViewById(R.id.psyDescContentScroll)).setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public final void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Select the second tab once the recommend list comes close to the top
                RecyclerView recyclerView = (RecyclerView) PsychologyDetailActivity.this._$_findCachedViewById(R.id.psyDescRecommendList);
                // The inner expression rounds 208 dp to pixels and converts back, so it stays
                // close to 208 whatever the density; y is the list's top minus that offset minus
                // the current scroll. At density 3 with the list at 2000 and scrollY 1700, y is
                // 2000 - 208 - 1700 = 92.
                float y = (recyclerView.getY() - ((float) ((int) ((((float) ((int) ((PsychologyDetailActivity.this.getResources().getDisplayMetrics().density * ((float) 208)) + 0.5f))) / PsychologyDetailActivity.this.getResources().getDisplayMetrics().density) + 0.5f)))
                        - ((float) scrollY));
                Context context = PsychologyDetailActivity.this;
                PsychologyDetailActivity psychologyDetailActivity = PsychologyDetailActivity.this;
                // The three-way comparison followed by ">= 0" just tests whether round(157 dp in
                // px) is at least y. At density 3 the threshold is 471, so y = 92 selects tab 1,
                // while scrollY 1000 gives y = 792 and selects tab 0.
                psychologyDetailActivity.switchTab((((float) ((int) ((context.getResources().getDisplayMetrics().density * ((float) 157)) + 0.5f))) > y ? 1 : (((float) ((int) ((context.getResources().getDisplayMetrics().density * ((float) 157)) + 0.5f))) == y ? 0 : -1)) >= 0 ? 1 : 0);
            }
        });
    }

    @Override
    public void setToolbarTitle(TextView textView) {
        textView.setText(getString(R.string.psydesc_activity_toolbar_title));
    }

    @Override
    public int getLayoutId() {
        return R.layout.psychology_detail_activity;
    }

    public final void dismissLoadingDialog() {
        // Only the most recent loading dialog is closed, because showLoadingDialog and loadData
        // both replace this field.
        BaseDialogFragment dialogFragment = this.loadingDialog;
        if (dialogFragment != null) {
            dialogFragment.dismiss();
        }
    }

    @Override
    public void onPayFail() {
        Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void readIntentArgs() {
        // Missing keys default to empty strings, and with no bundle both fields keep their empty
        // initial values; loadData then sends that value as product_id.
        Bundle bundle = getIntentBundle();
        if (bundle != null) {
            this.productId = bundle.getString("productId", "");
            this.productTitle = bundle.getString("intentTitle", "");
        }
    }

    public final void showLoadingDialog() {
        LoadingDialog dialogFragment = new LoadingDialog();
        this.loadingDialog = dialogFragment;
        if (dialogFragment != null) {
            dialogFragment.show(getSupportFragmentManager(), "");
        }
    }

    /**
     * Any nonzero value selects the second tab and zero selects the first; the selected tab gets
     * bold dark text and a visible indicator, the other gets gray monospace text.
     */
    public final void switchTab(int tab) {
        if (tab != 0) {
            TextView textView = (TextView) _$_findCachedViewById(R.id.psyDescTabOneTv);
            textView.setTypeface(Typeface.MONOSPACE);
            ((TextView) _$_findCachedViewById(R.id.psyDescTabOneTv)).setTextColor(getResources().getColor(R.color.colorContentGrayText));
            View tabOneIndicator = _$_findCachedViewById(R.id.psyDescTabOneIndicator);
            // INVISIBLE rather than GONE keeps the indicator's space, so the tab row does not
            // shift when the selection changes.
            tabOneIndicator.setVisibility(View.INVISIBLE);
            TextView textView2 = (TextView) _$_findCachedViewById(R.id.psyDescTabTwoTv);
            textView2.setTypeface(Typeface.DEFAULT_BOLD);
            ((TextView) _$_findCachedViewById(R.id.psyDescTabTwoTv)).setTextColor(getResources().getColor(R.color.colorContentText));
            View tabTwoIndicator = _$_findCachedViewById(R.id.psyDescTabTwoIndicator);
            tabTwoIndicator.setVisibility(View.VISIBLE);
            return;
        }
        TextView textView3 = (TextView) _$_findCachedViewById(R.id.psyDescTabOneTv);
        textView3.setTypeface(Typeface.DEFAULT_BOLD);
        ((TextView) _$_findCachedViewById(R.id.psyDescTabOneTv)).setTextColor(getResources().getColor(R.color.colorContentText));
        View tabOneIndicator2 = _$_findCachedViewById(R.id.psyDescTabOneIndicator);
        tabOneIndicator2.setVisibility(View.VISIBLE);
        TextView textView4 = (TextView) _$_findCachedViewById(R.id.psyDescTabTwoTv);
        textView4.setTypeface(Typeface.MONOSPACE);
        ((TextView) _$_findCachedViewById(R.id.psyDescTabTwoTv)).setTextColor(getResources().getColor(R.color.colorContentGrayText));
        View tabTwoIndicator2 = _$_findCachedViewById(R.id.psyDescTabTwoIndicator);
        tabTwoIndicator2.setVisibility(View.INVISIBLE);
    }

    @Override
    public void trackClick() {
        EventStatistics.instance.recordEvent(new String[0]);
    }

    public View getViewById(int id) {
        return _$_findCachedViewById(id);
    }

    @Override
    public View _$_findCachedViewById(int id) {
        // The map is built on first use, so lookups work even before any field setup.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(id);
        // findViewById may return null and that null is stored, but a stored null reads back as a
        // miss, so such an id is looked up again on every call.
        if (view == null) {
            view = findViewById(id);
            this._$_findViewCache.put(id, view);
        }
        return view;
    }
}
