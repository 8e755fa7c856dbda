// Stand-in for the carrier one-key login SDK's page configuration (obfuscated as f.f.a.g.c_2, built by its
// builder c_2.a_2): the app's own views on the one-key page (i.a.h.a_2.c_2).
package f.f.a.g;

import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public final class c_2 {
    /** The app's views on the page, in the order added. */
    public final List<View> customViews;

    c_2(a_2 builder) {
        customViews = new ArrayList<>(builder.customViews);
    }

    /**
     * The builder. The page shows only the app's views; the look the app sets in the fields (window size
     * and place, number, button and agreement styles) is kept as set.
     */
    public static final class a_2 {
        public boolean V0, W0, n, A, F, Q, a0, X;
        public int X0, Y0, Z0, a1, J, G, g0, h0, c0, Y, B0, M0, N0, t0, O0, Q0, P0, R0;
        public int E, e0, I0, J0;
        public Drawable a, f0, k0, l0;
        public String C0, D0, E0, F0;
        final List<View> customViews = new ArrayList<>();

        /** Adds one of the app's views to the page; the app's views handle their own clicks. */
        public a_2 a(View view, boolean closeOnClick, boolean overPageViews, View.OnClickListener listener) {
            customViews.add(view);
            return this;
        }

        public c_2 a() {
            return new c_2(this);
        }
    }
}
