/*
 * Base for fragments that pair a PageView with a presenter. onViewCreated builds both through the
 * abstract factories, binds the presenter to the activity and view, then runs initView, initData
 * and initListener in that order. onResume calls onFirstResume once per view lifetime, and
 * onDestroyView unbinds the presenter and re-arms that flag. It also implements the PageView toast
 * and loading dismissal, and consumes touches on its root view.
 */
package app.base.mvp;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import app.lib.common.dialog.LoadingDialog;
import app.util.ToastUtils;

import i.a.a.h.d_2;

import oms.mmc.R;

/**
 * Des:使用MVP功能的Fragment
 */
public abstract class BasePresenterFragment<V extends PageView, P extends BasePresenter<V>>
        extends d_2 implements View.OnTouchListener, PageView {

    /**
     * Reset in onDestroyView, so onFirstResume runs again after the view is recreated.
     */
    public boolean firstResume = true;
    public P presenter;
    public V view;
    public LoadingDialog loadingDialog;
    public View contentView;

    /**
     * 布局文件ID
     */
    public abstract int getLayoutId();

    public abstract P createPresenter();

    public abstract void initView();

    public abstract void initData();

    public abstract void initListener();

    public abstract void onFirstResume();

    public abstract V createView();

    @Override
    public void showToast(String text) {
        // Null or empty text shows nothing.
        if (text == null) {
            return;
        }
        if (text.isEmpty()) {
            return;
        }
        if (!text.isEmpty()) {
            ToastUtils.show(text);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (presenter != null) {
            if (presenter == null) {
                throw null;
            }
        }

    }

    /**
     * Clears the presenter's activity and view before the fragment's view is torn down, so the
     * presenter holds no reference to them afterwards.
     */
    public void onDestroyView() {
        if (this.presenter != null) {
            P p = this.presenter;
            p.activity = null;
            p.view = null;
        }
        super.onDestroyView();
        firstResume = true;
    }

    @Override
    public void dismissLoading() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } else {
            return;
        }
    }


    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in contentView as well as returned.
        contentView = inflater.inflate(getLayoutId(), container, false);
        return contentView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // An existing view and presenter are reused, and the factories are only called while a
        // field is still null. A factory that returns null makes this method throw.
        if (this.view == null) {
            this.view = createView();
        }
        if (presenter == null) {
            presenter = createPresenter();
        }
        if (this.view == null) {
            throw new NullPointerException("ViewIsEmpty");
        }
        if (presenter == null) {
            throw new NullPointerException("PresenterIsEmpty");
        }

        presenter.activity = getActivity();
        presenter.view = this.view;
        b.k = false;
        b.a(b.g, false);
        b.a(b.a(R.id.oms_mmc_top_shadowview), false);
        // Runs after the presenter is bound, so these hooks can already use presenter.view and
        // presenter.activity.
        initView();
        initData();
        initListener();
        view.setOnTouchListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (firstResume) {
            firstResume = false;
            onFirstResume();
        }
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
