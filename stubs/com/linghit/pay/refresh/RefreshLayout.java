// Stand-in for the pay SDK's pull-to-refresh layout (com.linghit.pay.refresh.RefreshLayout): a
// SwipeRefreshLayout.
package com.linghit.pay.refresh;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class RefreshLayout extends SwipeRefreshLayout {
    public RefreshLayout(Context context) {
        super(context);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
