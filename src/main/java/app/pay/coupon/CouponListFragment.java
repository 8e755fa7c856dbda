/*
 * Lists the coupons the user can apply to a payment. onCreate reads pay params, currency and price
 * from the arguments. onViewCreated starts a coupon request tagged with TAG and binds a
 * CouponAdapter that the request result fills. Pull-to-refresh only reloads when the last
 * non-empty load is over a minute old. Tapping a row goes to CouponItemClickListener, which reads
 * couponAdapter, price, currencyCode and priceFormat from here. onDestroy cancels pending requests
 * by tag.
 */
package app.pay.coupon;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.linghit.pay.LoadStateView;
import com.linghit.pay.R;
import com.linghit.pay.model.CouponModel;
import com.linghit.pay.model.PayParams;
import com.linghit.pay.refresh.RefreshLayout;

import app.http.MMCHttp;
import app.pay.core.ApiCallback;
import app.pay.cache.ApiUtil;
import core.base.BaseFragment;

import java.text.DecimalFormat;
import java.util.List;

public class CouponListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Used as the request tag, so onDestroy can cancel this fragment's coupon requests.
     */
    public static final String TAG = CouponListFragment.class.getSimpleName();

    public PayParams payParams;
    public CouponAdapter couponAdapter;
    /**
     * Up to two decimals with trailing zeros dropped: 12.50 is shown as "12.5" and 3.00 as "3".
     */
    public DecimalFormat priceFormat = new DecimalFormat("0.##");
    public LoadStateView loadStateView;
    public RefreshLayout refreshLayout;
    public ListView listView;
    public String currencyCode;
    public Float price = 0.00f;
    /**
     * Updated only when a non-empty list arrives. Zero lets the first pull-to-refresh through.
     */
    public long lastRefreshTime = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The arguments bundle is used without a null check, and a missing KEY_PRICE reads as 0.
        Bundle bundle = getArguments();
        payParams = (PayParams) bundle.getSerializable(
                "com_velviria_pay_intent_params");
        currencyCode = bundle.getString("KEY_CURRENCY");
        price = bundle.getFloat("KEY_PRICE");

        // With no pay params the host activity is asked to finish.
        if (payParams == null) {
            getActivity().finish();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.pay_coupon_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        loadStateView = (LoadStateView) view.findViewById(R.id.pay_coupon_list_wait);
        loadStateView.emptyText.setText(R.string.pay_coupon_none);
        loadStateView.emptyImage.setImageResource(R.drawable.pay_coupon_empty);

        refreshLayout = (RefreshLayout) view.findViewById(R.id.pay_coupon_list_refresh);
        listView = (ListView) view.findViewById(R.id.pay_coupon_list_view);

        // Loading starts here, and its callback uses couponAdapter, which is assigned further down
        // in this method.
        loadCoupons(false);

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(
                0xffe61e23,
                0xffc03000,
                0xffe84e40,
                0xfff69998
        );

        couponAdapter = new CouponAdapter(priceFormat, currencyCode);
        listView.setAdapter(couponAdapter);
        // The listener reads this fragment's public fields when a row is tapped.
        listView.setOnItemClickListener(new CouponItemClickListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        MMCHttp.InstanceHolder.INSTANCE.cancelTag(TAG);
    }

    public void showState(int state) {
        // The state view's retry action reloads with the full-screen loading state.
        View.OnClickListener callback = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadCoupons(false);
            }
        };
        LoadStateView.updateState(refreshLayout, loadStateView, state, callback);
    }

    public void loadCoupons(boolean loading) {
        // True means the pull-to-refresh spinner is already showing, so the full-screen loading
        // state is skipped.
        if (!loading) {
            showState(LoadStateView.STATE_LOADING);
        }

        // With no user id no request is made, and the view stays in whatever state was last shown.
        if (payParams.getUserId() == null) {
            return;
        }

        String couponUserId = payParams.getUserId();
        // The Lingji user id is used when it is non-empty; otherwise the plain user id is used.
        String couponLingUserId = !TextUtils.isEmpty(payParams.getLingjiUserId())
                ? payParams.getLingjiUserId() : couponUserId;

        ApiUtil.requestCoupons(getActivity(),
                TAG,
                couponLingUserId,
                payParams.getCouponAppId(),
                payParams.getCouponRule(),
                payParams.getCouponExtend(),
                payParams.getCouponExtend2(),
                new ApiCallback() {
                    @Override
                    public void onResult(Object data) {
                        List<CouponModel> coupons = (List<CouponModel>) data;
                        refreshLayout.setRefreshing(false);
                        // A null result is treated as a failure. Rows already shown are kept; with
                        // no rows, the error state appears.
                        if (coupons == null) {
                            if (couponAdapter.getCount() > 0) {
                                return;
                            }
                            showState(LoadStateView.STATE_ERROR);
                        } else {
                            // A non-empty result replaces all rows and records the time used to
                            // throttle refreshes.
                            if (!coupons.isEmpty()) {
                                lastRefreshTime = System.currentTimeMillis();
                                showState(LoadStateView.STATE_CONTENT);
                                couponAdapter.coupons.clear();
                                couponAdapter.coupons.addAll(coupons);
                                couponAdapter.notifyDataSetChanged();
                                return;
                            }
                            // An empty result keeps existing rows; with no rows it falls through
                            // to the empty state.
                            if (couponAdapter.getCount() > 0) {
                                return;
                            }
                        }

                        showState(LoadStateView.STATE_EMPTY);
                    }
                });
    }

    @Override
    public void onRefresh() {
        long now = System.currentTimeMillis();
        // Reloads only when more than a minute has passed since the last non-empty load. For
        // example, a pull 30 seconds after such a load just stops the spinner.
        if (now - lastRefreshTime > DateUtils.MINUTE_IN_MILLIS) {
            refreshLayout.setRefreshing(true);
            loadCoupons(true);
        } else {
            refreshLayout.setRefreshing(false);
        }
    }
}
