/*
 * Signs a phone number in through the app's real UI, for tests that need a signed-in user. signIn
 * opens the one-key page over a new activity, with a listener that ignores both callbacks.
 * onShownPage then taps the page's other-login link, fills in LoginDialog and submits it.
 * Net.settle runs between the steps so each request's callback has opened the next dialog or set
 * the state the next step needs. The SMS code 2468 is the same code the other tests type.
 */
package app.login;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.dialog.LoginDialog;

import com.velviria.lib_code.R;

import lib.account.login.core.helper.LoginHelper;
import localapi.Net;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Test set-up: signs a phone number in as a user does, through the app's sign-in page and its LoginDialog. */
public final class TestSignIn {
    /**
     * Holds only static helpers, so it is never instantiated.
     */
    private TestSignIn() {
    }

    /** Signs phone in from the sign-in page the app opens for a screen that needs a user. */
    public static void signIn(String phone) {
        AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        OneKeyLoginHelper.showOneKeyLogin(screen, new LoginListener() {
            @Override
            public void onRetry() {
            }

            @Override
            public void showError(String msg) {
            }
        }, new LoginHelper(), null);
        onShownPage(screen, phone);
    }

    /** On the sign-in page shown over activity: "other login", then phone, the SMS code (sent), agreement and login. */
    public static void onShownPage(FragmentActivity activity, String phone) {
        Net.settle();
        // Every page that is still showing and has tvContent gets a click, because the one-key
        // page need not be the latest dialog; pages that were already dismissed are skipped.
        for (Dialog page : ShadowDialog.getShownDialogs()) {
            View other = page.findViewById(R.id.tvContent);
            if (page.isShowing() && other != null) other.performClick();
        }
        Net.settle();
        View login = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // If several LoginDialogs are added, the last one wins. The method needs one to be
            // added, since login is used without a null check below.
            if (f instanceof LoginDialog && f.isAdded()) login = f.requireView();
        }
        ((EditText) login.findViewById(R.id.etPhone)).setText(phone);
        login.findViewById(R.id.tvSendCode).performClick();
        Net.settle();
        // Fails the calling test right here if the code request did not succeed, instead of later
        // at sign-in.
        assertEquals(activity.getString(R.string.xl_login_check_code_send_success), ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.etCode)).setText("2468");
        ((CheckBox) login.findViewById(R.id.cbAgreement)).setChecked(true);
        login.findViewById(R.id.loginDialogBtn).performClick();
        Net.settle();
    }
}
