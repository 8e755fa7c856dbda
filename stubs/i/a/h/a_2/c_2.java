// Stand-in for the carrier one-key login SDK (obfuscated as i.a.h.a_2.c_2, one instance in c_2.a): a() asks
// the carrier ahead for this phone's number; a(activity, listener) shows the one-key page configured in i_4,
// with the app's own views on it. One-key sign-in is a carrier network service this device does not have:
// no number is found, and the page's sign-in button fails, closing the page and telling the listener's onError.
package i.a.h.a_2;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velviria.lib_public.R;

import common.ui.DensityUtils;

public final class c_2 {
    public static final c_2 a = new c_2();
    /** Message of a one-key sign-in on a phone without the carrier service. */
    public static final String NO_CARRIER_SERVICE = "one-key sign-in: no carrier service on this phone";

    /** The page configuration. */
    public f.f.a.g.c_2 i_4;
    /** This phone's number as the carrier gave it ahead (masked), null when none. */
    private String number;
    private Dialog page;

    /** Asks the carrier ahead for this phone's number; without the carrier service there is none. */
    public void a() {
        number = null;
    }

    /** Shows the one-key page over activity. */
    public void a(Activity activity, final b_2 listener) {
        closePage();
        f.f.a.g.c_2 config = i_4 != null ? i_4 : new f.f.a.g.c_2.a_2().a();
        f.f.a.g.c_2.a_2 s = config.settings;
        FrameLayout root = new FrameLayout(activity);
        if (s.a != null) {
            root.setBackground(s.a);
        }
        for (f.f.a.g.c_2.CustomView custom : config.customViews) {
            if (!custom.overPageViews) {
                addCustomView(root, custom);
            }
        }
        TextView numberTv = new TextView(activity);
        numberTv.setText(number == null ? "" : number);
        numberTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, s.J > 0 ? s.J : 20);
        numberTv.setTextColor(s.E);
        root.addView(numberTv, params(activity, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, s.G, Gravity.CENTER_HORIZONTAL));

        TextView loginBtn = new TextView(activity);
        loginBtn.setText(R.string.login_one_key_btn);
        loginBtn.setGravity(Gravity.CENTER);
        loginBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, s.Y > 0 ? s.Y : 17);
        loginBtn.setTextColor(s.e0);
        if (s.f0 != null) {
            loginBtn.setBackground(s.f0);
        }
        loginBtn.setOnClickListener(v -> {
            closePage();
            listener.onError(NO_CARRIER_SERVICE);
        });
        root.addView(loginBtn, params(activity, DensityUtils.dp2px(activity, s.g0), DensityUtils.dp2px(activity, s.h0), s.c0, Gravity.CENTER_HORIZONTAL));

        root.addView(agreement(activity, s), params(activity, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 0, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM));
        ((FrameLayout.LayoutParams) root.getChildAt(root.getChildCount() - 1).getLayoutParams()).bottomMargin = DensityUtils.dp2px(activity, s.t0);
        for (f.f.a.g.c_2.CustomView custom : config.customViews) {
            if (custom.overPageViews) {
                addCustomView(root, custom);
            }
        }

        page = new Dialog(activity);
        page.requestWindowFeature(Window.FEATURE_NO_TITLE);
        page.setCancelable(false);
        page.setContentView(root);
        Window window = page.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (s.V0) {
            window.setLayout(DensityUtils.dp2px(activity, s.X0), DensityUtils.dp2px(activity, s.Y0));
            window.setGravity(s.W0 ? Gravity.BOTTOM : Gravity.CENTER);
            window.getAttributes().x = DensityUtils.dp2px(activity, s.Z0);
            window.getAttributes().y = DensityUtils.dp2px(activity, s.a1);
        } else {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        page.show();
    }

    /** Closes the one-key page if it is showing. */
    public void closePage() {
        if (page != null && page.isShowing()) {
            page.dismiss();
        }
        page = null;
    }

    private void addCustomView(FrameLayout root, final f.f.a.g.c_2.CustomView custom) {
        if (custom.view.getParent() instanceof ViewGroup) {
            ((ViewGroup) custom.view.getParent()).removeView(custom.view);
        }
        if (custom.closeOnClick || custom.listener != null) {
            custom.view.setOnClickListener(v -> {
                if (custom.closeOnClick) {
                    closePage();
                }
                if (custom.listener != null) {
                    custom.listener.onClick(v);
                }
            });
        }
        root.addView(custom.view);
    }

    private static View agreement(Activity activity, f.f.a.g.c_2.a_2 s) {
        LinearLayout row = new LinearLayout(activity);
        row.setGravity(Gravity.CENTER_VERTICAL);
        CheckBox box = new CheckBox(activity);
        box.setButtonDrawable(s.k0);
        box.setOnCheckedChangeListener((b, checked) -> b.setButtonDrawable(checked ? s.l0 : s.k0));
        row.addView(box, new LinearLayout.LayoutParams(DensityUtils.dp2px(activity, s.M0), DensityUtils.dp2px(activity, s.N0)));
        StringBuilder text = new StringBuilder();
        if (!TextUtils.isEmpty(s.C0)) {
            text.append(s.C0);
        }
        if (!TextUtils.isEmpty(s.E0)) {
            text.append(text.length() > 0 ? " " : "").append(s.E0);
        }
        TextView terms = new TextView(activity);
        terms.setText(text);
        terms.setTextSize(TypedValue.COMPLEX_UNIT_SP, s.B0 > 0 ? s.B0 : 10);
        terms.setTextColor(s.I0);
        terms.setLinkTextColor(s.J0);
        row.addView(terms);
        return row;
    }

    private static FrameLayout.LayoutParams params(Activity activity, int width, int height, int topDp, int gravity) {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height, gravity);
        lp.topMargin = DensityUtils.dp2px(activity, topDp);
        return lp;
    }
}
