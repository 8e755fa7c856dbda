/*
 * onCreate puts base_activity on screen, inflates the subclass layout into its baseContent frame
 * and wires the back button to finish. It then calls every hook once, in a fixed order ending with
 * loadData. All hooks are empty here, so a subclass overrides only the ones it needs; several
 * steps have two or three names, and all of them are called. findCachedViewById remembers lookups,
 * and getBundle reads the navigator's arguments.
 */
package cn.lannoro.lib_public.base.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.velviria.lib_public.R;

import java.util.HashMap;

/**
 * Base of the app's screens: a title bar (back button, title) above the screen's own layout.
 * onCreate runs the hooks in this order: title bar, intent arguments, data, views, pager,
 * listeners, app start, loading.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    private HashMap<Integer, View> baseViewCache;
    private TextView titleView;

    public abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity);
        FrameLayout content = findViewById(R.id.baseContent);
        // attachToRoot true adds the inflated layout to content. getLayoutId runs here, before
        // every hook, so it must not depend on state the hooks set.
        LayoutInflater.from(this).inflate(getLayoutId(), content, true);
        ImageView leftBtn = findViewById(R.id.baseTitleLeftIv);
        leftBtn.setOnClickListener(v -> finish());
        titleView = findViewById(R.id.baseTitleTv);
        // Runs after the back button's click is set, so an override may hide or restyle the button
        // without losing that click.
        hideLeftButton(leftBtn);
        setTitle(titleView);
        initToolbarTitle(titleView);
        setupToolbarTitle(titleView);
        setToolbarTitle(titleView);
        // Intent arguments are read before initData and loadData, so both can use them.
        readIntentArgs();
        initData();
        initView();
        initViews();
        initViewPager();
        initListener();
        bindListeners();
        setListeners();
        setupAppStart();
        loadData();
    }

    /**
     * titleView is assigned only inside onCreate; calling this before onCreate throws
     * NullPointerException.
     */
    public void setTitleText(String title) {
        titleView.setText(title);
    }

    /** The arguments ActivityNavigator puts under intentValueKey. */
    public Bundle getBundle() {
        // Null when the intent carries no such extra, so callers must check.
        return getIntent().getBundleExtra("intentValueKey");
    }

    public Bundle getIntentBundle() {
        return getBundle();
    }

    public Class<?> getActivityClass() {
        return getClass();
    }

    public View findCachedViewById(int id) {
        if (baseViewCache == null) {
            baseViewCache = new HashMap<>();
        }
        View view = baseViewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            // A null result is stored too, so later calls for that id return null without
            // searching again.
            baseViewCache.put(id, view);
        }
        return view;
    }

    public View _$_findCachedViewById(int id) {
        return findCachedViewById(id);
    }

    public void hideLeftButton(ImageView leftBtn) {
    }

    public void setTitle(TextView title) {
    }

    public void initToolbarTitle(TextView title) {
    }

    public void setupToolbarTitle(TextView title) {
    }

    public void setToolbarTitle(TextView title) {
    }

    public void readIntentArgs() {
    }

    public void initData() {
    }

    public void initView() {
    }

    public void initViews() {
    }

    public void initViewPager() {
    }

    public void initListener() {
    }

    public void bindListeners() {
    }

    public void setListeners() {
    }

    public void setupAppStart() {
    }

    public void loadData() {
    }

    public void trackClick() {
    }

    @Override
    public void onClick(View v) {
    }
}
