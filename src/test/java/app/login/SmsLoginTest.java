/*
 * Tests LoginDialog on its own, with a LocalApi started fresh for each test. Each missing or short
 * input is refused with its own toast before any request is sent. Picking from the country popup
 * sets the dialling code shown on the dialog. A number from another region signs in with that code
 * as a prefix, and the listener is retried once with the app token already stored. The
 * service-agreement link opens the agreement page. A new activity and dialog are built before
 * every test and the api is stopped after, so recorded requests never carry over from one test to
 * the next.
 */
package app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.velviria.lib_public.R;
import com.velviria.linghit.login.base.LoginMsgHandler;

import app.dialog.LoginDialog;
import common.user.TokenUtils;
import cn.lannoro.lib_code.activity.ServiceContractActivity;
import lib.login.sdk.core.widget.CountryPicker;
import localapi.LocalApi;
import localapi.Net;
import oms.mmc.web.WebIntentParams;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** LoginDialog: its input checks and the country list (signing in: PersonalFragmentTest). */
@RunWith(RobolectricTestRunner.class)
public class SmsLoginTest {
    /**
     * Its recorded requests are asserted on; the missing-input test expects none at all.
     */
    private LocalApi api;
    private LoginDialog dialog;

    @Before
    public void showDialog() {
        api = LocalApi.start();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        dialog = new LoginDialog();
        dialog.show(activity.getSupportFragmentManager(), "");
        // Commits the show transaction so that requireView works in every test.
        idle();
    }

    @After
    public void stopApi() {
        api.stop();
    }

    @Test
    public void eachMissingInputShowsItsMessageAndSignsNobodyIn() {
        // With the agreement box unchecked, the agreement toast comes first, before any field is
        // checked.
        view(R.id.loginDialogBtn).performClick();
        assertEquals(dialog.getString(R.string.xl_login_choose_agreement), ShadowToast.getTextOfLatestToast());
        ((CheckBox) view(R.id.cbAgreement)).setChecked(true);

        // Each row holds a phone, a code and the expected message: an empty phone, a seven-digit
        // phone, then an eleven-digit phone with no code. Each row overwrites both fields, so
        // every row tests only its own gap.
        Object[][] cases = {{"", "2468", R.string.xl_login_phone_error}, {"1380013", "2468", R.string.xl_login_phone_error},
                {"13800138000", "", R.string.xl_login_check_code_error}};
        for (Object[] c : cases) {
            text(R.id.etPhone, (String) c[0]);
            text(R.id.etCode, (String) c[1]);
            view(R.id.loginDialogBtn).performClick();
            assertEquals(dialog.getString((Integer) c[2]), ShadowToast.getTextOfLatestToast());
        }
        assertFalse(LoginMsgHandler.getMsgHandler().isLogin());
        // No request reached the api, so the input checks reject before any network call is made.
        assertTrue(api.requests().isEmpty());
        assertTrue(dialog.isAdded());
    }

    @Test
    public void chosenCountryCodeShows() {
        view(R.id.countryCodeTv).performClick();
        assertTrue(dialog.getCountryPopup().isShowing());
        CountryPicker picker = (CountryPicker) dialog.getCountryPopup().getContentView();
        // The second list item, whose dialling code the assertion below expects to be 852;
        // choosing it also closes the popup.
        picker.performItemClick(null, 1, 1);
        assertEquals("852", ((TextView) view(R.id.countryCodeTv)).getText().toString());
        assertFalse(dialog.getCountryPopup().isShowing());
    }

    @Test
    public void anotherCountrysNumberSignsInAndTheCallerRetriesOnceTheAppTokenIsKept() {
        List<String> retried = new ArrayList<>();
        // listener is a plain field set directly. onRetry records the token as it stands at the
        // moment of the call, so the assertion shows the token was stored before the retry
        // happened.
        dialog.listener = new LoginListener() {
            @Override
            public void onRetry() {
                retried.add(TokenUtils.getToken());
            }

            @Override
            public void showError(String msg) {
            }
        };
        view(R.id.countryCodeTv).performClick();
        ((CountryPicker) dialog.getCountryPopup().getContentView()).performItemClick(null, 1, 1); // +852
        text(R.id.etPhone, "91234567");
        view(R.id.tvSendCode).performClick();
        text(R.id.etCode, "2468");
        ((CheckBox) view(R.id.cbAgreement)).setChecked(true);
        view(R.id.loginDialogBtn).performClick();
        // Lets the send-code and sign-in requests and their callbacks finish.
        Net.settle();
        // The stored phone is the dialling code followed by the number, with no plus sign or
        // separator: 852 and 91234567 give 85291234567.
        assertEquals("85291234567", LoginMsgHandler.getMsgHandler().userInfo.getPhone());
        assertEquals(1, retried.size());
        assertTrue(retried.get(0).startsWith("yqw-"));
    }

    @Test
    public void serviceLinkShowsTheServiceAgreement() {
        view(R.id.tvServiceAgreement).performClick();
        // The link starts ServiceContractActivity. Built with that intent, it starts the web page
        // with a WebIntentParams extra and finishes at once, as the assertions below check.
        Intent contract = shadowOf(dialog.requireActivity()).getNextStartedActivity();
        assertEquals(ServiceContractActivity.class.getName(), contract.getComponent().getClassName());
        ServiceContractActivity page = Robolectric.buildActivity(ServiceContractActivity.class, contract).setup().get();
        WebIntentParams params = (WebIntentParams) shadowOf(page).getNextStartedActivity().getSerializableExtra("webIntentParams");
        assertEquals("http://protocol.example/app/serve.html", params.mUrl);
        assertTrue(page.isFinishing());
    }

    private View view(int id) {
        return dialog.requireView().findViewById(id);
    }

    private void text(int id, String text) {
        ((EditText) view(id)).setText(text);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
