/*
 * readIntentArgs stores the requested category in typeStr. loadData asks PayManager for the
 * homeProductClass configuration, with a ResponseHandler bound to this screen. getCurrentTab later
 * matches typeStr against each fragment's typeStr argument. BaseActivity's onCreate calls
 * readIntentArgs before loadData, so typeStr is set by the time the request starts.
 */
package cn.lannoro.lib_code.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.callback.ResponseHandler;
import app.callback2.PayManager;

import cn.lannoro.lib_public.base.activity.BaseActivity;

import com.velviria.lib_code.R;

import java.util.ArrayList;

/**
 * 心理测试分类: one tab per category of the "homeProductClass" configuration (ResponseHandler
 * builds the tabs and their fragments), opened on the category the caller names in typeStr.
 */
public final class PsychologyClassifyActivity extends BaseActivity {

    public ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Kept non-null (getString returns the empty default for a missing or null value) because
     * getCurrentTab calls equals on it.
     */
    public String typeStr = "";

    /**
     * The tab to open, counted from 1: the one whose fragment shows typeStr, else the first.
     */
    public int getCurrentTab() {
        for (int i = 0; i < fragments.size(); i++) {
            Bundle arguments = fragments.get(i).getArguments();
            if (arguments != null && typeStr.equals(arguments.getString("typeStr"))) {
                // Example: a match on the third fragment returns 3; no match returns 1, the same
                // as a match on the first.
                return i + 1;
            }
        }
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.psychology_classify_activity;
    }

    @Override
    public void readIntentArgs() {
        Bundle bundle = getIntentBundle();
        if (bundle != null) {
            typeStr = bundle.getString("typeStr", "");
        }
    }

    @Override
    public void loadData() {
        PayManager.instance.requestConfig(new ResponseHandler(this), "homeProductClass", this);
    }
}
