// Stand-in for the carrier one-key login SDK (obfuscated as i.a.h.a_2.c_2, one instance in c_2.a): a() asks
// the carrier ahead for this phone's number; a(activity, listener) shows the one-key page with the app's own
// views configured in i_4. One-key sign-in is a carrier network service this device does not have: no number
// is found, and the page's sign-in button fails, closing the page and telling the listener's onError.
package i.a.h.a_2;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.velviria.lib_public.R;

public final class c_2 {
    public static final c_2 a = new c_2();
    /** Message of a one-key sign-in on a phone without the carrier service. */
    public static final String NO_CARRIER_SERVICE = "one-key sign-in: no carrier service on this phone";

    /** The page configuration. */
    public f.f.a.g.c_2 i_4;
    private Dialog page;

    /** Asks the carrier ahead for this phone's number; without the carrier service there is none. */
    public void a() {
    }

    /** Shows the one-key page over activity: the app's views, then the one-key sign-in button. */
    public void a(Activity activity, final b_2 listener) {
        closePage();
        FrameLayout root = new FrameLayout(activity);
        if (i_4 != null) {
            for (View view : i_4.customViews) {
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                root.addView(view);
            }
        }
        TextView loginBtn = new TextView(activity);
        loginBtn.setText(R.string.login_one_key_btn);
        loginBtn.setOnClickListener(v -> {
            closePage();
            listener.onError(NO_CARRIER_SERVICE);
        });
        root.addView(loginBtn, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        page = new Dialog(activity);
        page.requestWindowFeature(Window.FEATURE_NO_TITLE);
        page.setCancelable(false);
        page.setContentView(root);
        page.show();
    }

    /** Closes the one-key page if it is showing. */
    public void closePage() {
        if (page != null && page.isShowing()) {
            page.dismiss();
        }
        page = null;
    }
}
