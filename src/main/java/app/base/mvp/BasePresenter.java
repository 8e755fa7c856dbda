/*
 * Presenter state: the page view and host activity, set and cleared by BasePresenterFragment.
 */
package app.base.mvp;

import android.app.Activity;

/**
 * Des:presenter
 */
public abstract class BasePresenter<V extends PageView> {

    public V view;
    public Activity activity;
}
