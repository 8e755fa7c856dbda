// Stand-in for the pay SDK's load-state view (com.linghit.pay.LoadStateView): stands in place of a list while
// it is not shown. updateState(content, view, state, retry): 1 loading (progress), 2 error (text; a tap retries),
// 3 empty (emptyImage and emptyText, which the screen sets), 4 content (this view hidden, the content shown).
package com.linghit.pay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadStateView extends LinearLayout {
    public static final int STATE_LOADING = 1;
    public static final int STATE_ERROR = 2;
    public static final int STATE_EMPTY = 3;
    public static final int STATE_CONTENT = 4;

    public final ProgressBar progress;
    public final TextView errorText;
    public final ImageView emptyImage;
    public final TextView emptyText;

    public LoadStateView(Context context) {
        this(context, null);
    }

    public LoadStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        progress = new ProgressBar(context);
        errorText = new TextView(context);
        errorText.setText(R.string.pay_load_state_error);
        emptyImage = new ImageView(context);
        emptyText = new TextView(context);
        addView(progress);
        addView(errorText);
        addView(emptyImage);
        addView(emptyText);
    }

    public static void updateState(View content, LoadStateView view, int state, View.OnClickListener retry) {
        view.progress.setVisibility(state == STATE_LOADING ? VISIBLE : GONE);
        view.errorText.setVisibility(state == STATE_ERROR ? VISIBLE : GONE);
        view.emptyImage.setVisibility(state == STATE_EMPTY ? VISIBLE : GONE);
        view.emptyText.setVisibility(state == STATE_EMPTY ? VISIBLE : GONE);
        view.setOnClickListener(state == STATE_ERROR ? retry : null);
        view.setClickable(state == STATE_ERROR);
        view.setVisibility(state == STATE_CONTENT ? GONE : VISIBLE);
        content.setVisibility(state == STATE_CONTENT ? VISIBLE : GONE);
    }
}
