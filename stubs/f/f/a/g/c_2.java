// Stand-in for the carrier one-key login SDK's page configuration (obfuscated as f.f.a.g.c_2, built by its
// builder c_2.a_2): the look of the one-key page (i.a.h.a_2.c_2) and the app's own views on it.
package f.f.a.g;

import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public final class c_2 {
    /** One of the app's views on the page. */
    public static final class CustomView {
        public final View view;
        /** The page closes when the view is clicked. */
        public final boolean closeOnClick;
        /** Placed over the page's own views rather than under them. */
        public final boolean overPageViews;
        public final View.OnClickListener listener;

        CustomView(View view, boolean closeOnClick, boolean overPageViews, View.OnClickListener listener) {
            this.view = view;
            this.closeOnClick = closeOnClick;
            this.overPageViews = overPageViews;
            this.listener = listener;
        }
    }

    public final a_2 settings;
    public final List<CustomView> customViews;

    c_2(a_2 builder) {
        settings = builder;
        customViews = new ArrayList<>(builder.customViews);
    }

    /**
     * The builder. Sizes and offsets are in dp. Used by the page: dialog mode V0 (size X0 x Y0, offsets
     * Z0 / a1, at the bottom when W0), background a; number: offset G, size J (sp), colour E; login button:
     * offset c0, size g0 x h0, text size Y (sp), text colour e0, background f0; agreement: box k0 / l0
     * (M0 x N0), text size B0 (sp), colours I0 / J0, offset from the bottom t0, privacy and service titles
     * and links C0 / D0 and E0 / F0. The other fields are kept as set.
     */
    public static final class a_2 {
        public boolean V0, W0, n, A, F, Q, a0, X;
        public int X0, Y0, Z0, a1, J, G, g0, h0, c0, Y, B0, M0, N0, t0, O0, Q0, P0, R0;
        public int E, e0, I0, J0;
        public Drawable a, f0, k0, l0;
        public String C0, D0, E0, F0;
        final List<CustomView> customViews = new ArrayList<>();

        /** Adds one of the app's views to the page. */
        public a_2 a(View view, boolean closeOnClick, boolean overPageViews, View.OnClickListener listener) {
            customViews.add(new CustomView(view, closeOnClick, overPageViews, listener));
            return this;
        }

        public c_2 a() {
            return new c_2(this);
        }
    }
}
