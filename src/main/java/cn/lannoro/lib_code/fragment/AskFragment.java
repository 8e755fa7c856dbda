/*
 * Shows a four-image banner and, on first resume, a text-free loading dialog while it sends a
 * signed GET request for a teacher list through a callback built on the presenter. The result
 * arrives through the AskView method showAskData, which stores it and loads avatars into up to
 * five image slots. The ask button later reads that stored data, picks a random teacher and opens
 * AskTeacherActivity with the teacher's uid. View lookups go through findCachedView, which
 * memoizes them in viewCache; onDestroyView clears that cache so a recreated view hierarchy is
 * looked up again.
 */
package cn.lannoro.lib_code.fragment;

import app.util.DeviceUtils;
import app.lib.code.ask.contract.AskPresenter;
import app.lib.code.ask.contract.AskView;
import app.lib.code.ask.presenter.AskCallback;
import app.lib.code.ask.presenter.AskPresenterImpl;
import app.base.App;
import app.base.mvp.BasePresenter;
import app.base.mvp.BasePresenterFragment;
import app.base.mvp.PageView;
import app.config.ApiUrls;
import app.config.AppConfig;
import app.lib.common.dialog.LoadingDialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.lannoro.lib_code.activity.AskTeacherActivity;
import cn.lannoro.lib_code.bean.AskTeacherChildData;
import cn.lannoro.lib_code.bean.AskTeacherData;

import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.base.Request;
import com.velviria.lib_code.R;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;

import app.pay.cache.ApiUtil;

import g.p.b.p;

import imageload.core.SimpleImageLoader;

import core.common.util.SafeClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class AskFragment extends BasePresenterFragment implements AskView {
    /**
     * A raw map from boxed view ids to View objects, created lazily on first lookup.
     */
    public HashMap viewCache;
    /**
     * Stays null until showAskData receives non-null data, and the ask button does nothing while
     * it is null.
     */
    public AskTeacherData askData;

    @Override
    public void showAskData(AskTeacherData askData) {
        // A null askData, or a non-null askData with a null list, falls through to the error
        // toast; askData is still stored in the second case. A non-null but empty list returns
        // without a toast and leaves the avatars unchanged.
        if (askData != null) {
            this.askData = askData;
            List<AskTeacherChildData> list = askData.getList();
            if (list != null) {
                int index = 0;
                for (AskTeacherChildData item : list) {
                    // Only the first five teachers get an avatar slot
                    SimpleImageLoader imageHelper = SimpleImageLoader.Holder.INSTANCE;
                    FragmentActivity activity = getActivity();
                    String avatar = item.getAvatar();
                    // Indexes 5 and up take the default branch. With eight teachers, for example,
                    // avatars load for indexes 0 to 4 and the remaining three iterations have no
                    // effect.
                    switch (index) {
                        case 0:
                            imageHelper.loadImage(activity, avatar, (ImageView) this.findCachedView(R.id.vIvIcon1), R.mipmap.user_default_icon);
                            break;
                        case 1:
                            imageHelper.loadImage(activity, avatar, (ImageView) this.findCachedView(R.id.vIvIcon2), R.mipmap.user_default_icon);
                            break;
                        case 2:
                            imageHelper.loadImage(activity, avatar, (ImageView) this.findCachedView(R.id.vIvIcon3), R.mipmap.user_default_icon);
                            break;
                        case 3:
                            imageHelper.loadImage(activity, avatar, (ImageView) this.findCachedView(R.id.vIvIcon4), R.mipmap.user_default_icon);
                            break;
                        case 4:
                            imageHelper.loadImage(activity, avatar, (ImageView) this.findCachedView(R.id.vIvIcon5), R.mipmap.user_default_icon);
                            break;
                        default:
                            break;
                    }
                    index++;
                }
                return;
            }
        }

        // Reached only when there is no usable list.
        this.showToast(this.getString(R.string.bz_data_load_error));
    }

    @Override
    public BasePresenter createPresenter() {
        // onFirstResume casts the presenter to AskPresenterImpl, so returning any other type here
        // would throw a ClassCastException there.
        return new AskPresenterImpl();
    }

    @Override
    public PageView createView() {
        // The fragment itself is the view the presenter talks to.
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.znqc_fragment_ask;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the cached views of the destroyed view hierarchy, so later lookups search the new
        // root instead.
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    @Override
    public void onFirstResume() {
        // One dialog instance is reused, and it is shown only if it is not already visible.
        if (this.loadingDialog == null) {
            this.loadingDialog = new LoadingDialog(this.getActivity());
        }
        if (!this.loadingDialog.isShowing()) {
            this.loadingDialog.show();
        }

        // Show the loading dialog without its text
        TextView contentView = (TextView) this.loadingDialog.findViewById(com.velviria.lib_public.R.id.vTvContent);
        if (contentView != null) {
            contentView.setVisibility(View.GONE);
        }

        // If there is no presenter, no request is sent and the dialog stays on screen.
        AskPresenter askPresenter = (AskPresenter) this.presenter;
        if (askPresenter != null) {
            AskPresenterImpl presenterImpl = (AskPresenterImpl) askPresenter;
            AskCallback callback = new AskCallback(presenterImpl);
            // The URL is built from rhptHost(true), while the signature below uses rhptHost(false)
            // with the same teacherModUrl path; both must name the same path for the signature to
            // match the request.
            String url = ApiUrls.instance.rhptHost(true) + ApiUrls.teacherModUrl;
            Request request = new GetRequest<>(url);
            // Headers and query parameters are chained onto one request, and execute sends it with
            // the callback, which holds the presenter.
            request.headers(ApiUtil.sign(ApiUrls.instance.rhptHost(false), HttpMethod.GET.toString(), ApiUrls.teacherModUrl))
                    .headers("platform", "193")
                    .headers("channel", "znqz_and")
                    .headers("version", DeviceUtils.getVersionName(App.getInstance()))
                    .headers("device", p.e(App.getInstance()))
                    .headers("app_id", AppConfig.appId)
                    .params("resource_id", "3")
                    .params("order", "fans")
                    .params("order_type", "desc")
                    .execute(callback);
        }

    }

    @Override
    public void initView() {
        // Four local drawable resource ids that serve as the banner's image paths.
        List<Integer> images = new ArrayList<>();
        images.add(R.drawable.znqc_banner_1);
        images.add(R.drawable.znqc_banner_2);
        images.add(R.drawable.znqc_banner_3);
        images.add(R.drawable.znqc_banner_4);
        ((Banner) this.findCachedView(R.id.vBanner)).setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // The banner hands each path over as an Object; only Integer resource ids are
                // drawn, and any other type leaves the ImageView unchanged.
                if (path instanceof Integer && imageView != null) {
                    imageView.setImageResource(((Number) path).intValue());
                }
            }
        });
        ((Banner) this.findCachedView(R.id.vBanner)).setOffscreenPageLimit(images.size() * 2);
        ((Banner) this.findCachedView(R.id.vBanner)).setBannerAnimation(Transformer.DepthPage);
        ((Banner) this.findCachedView(R.id.vBanner)).setImages(images);
        ((Banner) this.findCachedView(R.id.vBanner)).start();
    }

    /**
     * Returns null, caching nothing, when the fragment has no root view. A null result from
     * findViewById is stored but reads back as a miss, so a missing id is searched again on every
     * call.
     */
    public View findCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(viewId);
        if (view == null) {
            View rootView = this.getView();
            if (rootView == null) {
                return null;
            }

            view = rootView.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }

        return view;
    }

    @Override
    public void initListener() {
        ((TextView) this.findCachedView(R.id.vTvAsk)).setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                // Reads the field when the click happens, so a click before the data arrives does
                // nothing.
                AskTeacherData askData = AskFragment.this.askData;
                if (askData != null) {
                    List<AskTeacherChildData> list = askData.getList();
                    if (list != null && !list.isEmpty()) {
                        // Ask a randomly picked teacher
                        double random = Math.random();
                        double size = list.size();
                        Context context = AskFragment.this.getContext();
                        String teacherId = list.get((int) (random * size)).getUid();
                        Intent intent = new Intent();
                        // Without a context the intent gets no target class and is never started.
                        if (context != null) {
                            intent.setClass(context, AskTeacherActivity.class);
                        }
                        intent.putExtra("teacherId", teacherId);
                        if (context != null) {
                            context.startActivity(intent);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
    }
}
