// Stand-in for the maker's common UI helper (common.ui.DensityUtils): dp to pixels.
package common.ui;

import android.content.Context;

public final class DensityUtils {
    private DensityUtils() {
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
