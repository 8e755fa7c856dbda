/*
 * Drives OneKeyLoginHelper.showOneKeyLogin under Robolectric and checks what each way out of its
 * page leads to. Closing the page dismisses it and the caller's LoadingDialog without opening
 * LoginDialog. Tapping the one-key button fails on a device with no carrier sign-in, so it toasts
 * the failure and opens LoginDialog. A signed-in user gets no new dialog at all. The helpers take
 * the page as ShadowDialog's latest dialog, look for LoginDialog among the activity's fragments
 * and find a button by its text, and idle() drains the main looper after each click so posted
 * dismissals and fragment commits have run before anything is asserted.
 */
package app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.velviria.lib_public.R;
import com.velviria.linghit.login.base.LoginMsgHandler;

import app.dialog.LoadingDialog;
import app.dialog.LoginDialog;
import lib.account.login.core.helper.LoginHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The one-key page that OneKeyLoginHelper shows, and its ways to the SMS login dialog. */
@RunWith(RobolectricTestRunner.class)
public class OneKeyLoginTest {

    @Test
    public void oneKeyPageLeadsToSmsLoginAndIsNotShownToASignedInUser() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LoadingDialog loading = new LoadingDialog();
        // The loading dialog is shown first so the close case can prove the page dismisses it;
        // idle commits the show transaction, otherwise isAdded would already be false and that
        // assertion would prove nothing.
        loading.show(activity.getSupportFragmentManager(), "");
        idle();

        // close: the page and the caller's loading dialog go away, no SMS dialog
        Dialog page = showPage(activity, loading);
        page.findViewById(R.id.ivClose).performClick();
        idle();
        assertFalse(page.isShowing());
        assertFalse(loading.isAdded());
        assertEquals(null, loginDialog(activity));

        // the one-key sign-in fails on a phone without carrier service: toast and the SMS dialog
        page = showPage(activity, null);
        // The one-key button is found by its label, by walking the whole decor view, not by an id.
        viewWithText(page.getWindow().getDecorView(), activity.getString(R.string.login_one_key_btn)).performClick();
        idle();
        assertFalse(page.isShowing());
        assertEquals(activity.getString(R.string.xl_one_key_login_fail), ShadowToast.getTextOfLatestToast());
        assertNotNull(loginDialog(activity));

        // a signed-in user gets no login UI
        TestSignIn.signIn("13800138000");
        assertTrue(LoginMsgHandler.getMsgHandler().isLogin());
        Dialog latest = ShadowDialog.getLatestDialog();
        OneKeyLoginHelper.showOneKeyLogin(activity, null, new LoginHelper(), null);
        assertSame(latest, ShadowDialog.getLatestDialog());
    }

    private static Dialog showPage(AppCompatActivity activity, LoadingDialog loading) {
        OneKeyLoginHelper.showOneKeyLogin(activity, null, new LoginHelper(), loading);
        Dialog page = ShadowDialog.getLatestDialog();
        assertTrue(page.isShowing());
        return page;
    }

    private static LoginDialog loginDialog(AppCompatActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof LoginDialog) {
                return (LoginDialog) f;
            }
        }
        return null;
    }

    /**
     * Depth-first search that returns the first TextView, buttons included, whose text equals text
     * exactly, or null if none does.
     */
    private static View viewWithText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Runs every task queued on the main looper, including those posted by dismiss calls and
     * fragment commits.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
