/*
 * Starts the web page screen the way the app does, through its static start(), then builds the
 * activity from the intent that call produced, so the extras are exactly what start() writes. It
 * checks the title, the URL loaded in the web fragment's WebView, and the more menu's copy and
 * reload actions. openMoreMenu() taps the more icon and idles the looper so the dialog fragment is
 * added. It returns that fragment, or fails the test when none is found.
 */
package cn.lannoro.lib_public.webview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.dialog.MoreDialog;

import com.velviria.lib_public.R;

import oms.mmc.web.WebIntentParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class XinliWebBrowerActivityTest {

    @Test
    public void showsTitleLoadsUrlAndMoreMenuCopiesAndReloads() {
        Application app = RuntimeEnvironment.getApplication();
        WebIntentParams params = new WebIntentParams();
        params.mTitle = "Privacy";
        params.mUrl = "http://protocol.example/app/privacy.html";
        XinliWebBrowerActivity.start(app, params);
        Intent intent = shadowOf(app).getNextStartedActivity();
        XinliWebBrowerActivity activity = Robolectric.buildActivity(XinliWebBrowerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Privacy", ((TextView) activity.findViewById(R.id.webTitleTv)).getText().toString());
        WebView webView = (WebView) activity.webFragment.getView();
        // The fragment's root view is expected to be the WebView itself, whose Robolectric shadow
        // records the last URL loaded.
        assertEquals(params.mUrl, shadowOf(webView).getLastLoadedUrl());

        openMoreMenu(activity).requireView().findViewById(R.id.moreDialogCopyTv).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(params.mUrl, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // The menu is looked up afresh so the reload tap goes to the dialog currently shown. One
        // reload is expected, none having happened before.
        openMoreMenu(activity).requireView().findViewById(R.id.moreDialogReloadTv).performClick();
        assertEquals(1, shadowOf(webView).getReloadInvocations());
    }

    private static MoreDialog openMoreMenu(XinliWebBrowerActivity activity) {
        activity.findViewById(R.id.webMoreIv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MoreDialog) {
                return (MoreDialog) fragment;
            }
        }
        throw new AssertionError("more menu not shown");
    }
}
