/*
 * Checks OneKeyLoginHelper.startTokenLogin, which trades the signed-in user's token for the app
 * token. The first call stores a token starting with "yqw-" and calls onRetry. With the union
 * route made to fail, the call shows a LoadFailedDialog tagged yqwLogin and leaves the token
 * empty. Once the route works again, the dialog's confirm button tries the exchange again, retries
 * the caller and closes.
 */
package app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.velviria.lib_public.R;

import app.dialog.LoadFailedDialog;
import common.user.TokenUtils;
import localapi.LocalApi;
import localapi.Net;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** exchangeToken (startTokenLogin): the app token for the signed-in user's token; a failure offers a retry. */
@RunWith(RobolectricTestRunner.class)
public class TokenExchangeTest {

    @Test
    public void tokenIsStoredAndCallerRetriedAndFailureDialogTriesAgain() {
        LocalApi api = LocalApi.start();
        // The sign-in itself calls the union route once, and that call counts in the request total
        // below.
        TestSignIn.signIn("13900139000");
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FragmentManager fm = activity.getSupportFragmentManager();
        List<String> told = new ArrayList<>();
        LoginListener listener = new LoginListener() {
            @Override
            public void onRetry() {
                told.add("retry " + TokenUtils.getToken().startsWith("yqw-"));
            }

            @Override
            public void showError(String msg) {
                told.add(msg);
            }
        };

        OneKeyLoginHelper.startTokenLogin(fm, activity, listener);
        Net.settle();
        assertEquals("[retry true]", told.toString());
        // Cleared so the test can show that the failed exchange stores nothing.
        TokenUtils.setToken("");

        // The route answers 500 until it is reset with 0.
        api.fail("/api/v1/auth/union", 500);
        OneKeyLoginHelper.startTokenLogin(fm, activity, listener);
        Net.settle();
        LoadFailedDialog failed = (LoadFailedDialog) fm.findFragmentByTag("yqwLogin");
        assertEquals("获取登录信息失败！", ((TextView) failed.requireView().findViewById(R.id.loadFailedMessageTv)).getText().toString());
        assertEquals("", TokenUtils.getToken());

        api.fail("/api/v1/auth/union", 0);
        failed.requireView().findViewById(R.id.loadFailedConfirmBtn).performClick();
        Net.settle();
        assertEquals("[retry true, retry true]", told.toString());
        assertEquals(4, api.requests("/api/v1/auth/union").size()); // the sign-in's own, then these three
        // The failure dialog is removed once the retried exchange succeeds.
        assertTrue(fm.findFragmentByTag("yqwLogin") == null);
        api.stop();
    }
}
