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
import cn.lannoro.lib_code.activity.ServiceContractActivity;
import common.user.TokenUtils;
import lib.login.sdk.core.widget.CountryPicker;
import localapi.LocalApi;
import localapi.LoginRoutes;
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

/** LoginDialog: SMS code, sign-in with token exchange and order binding, its input checks, the country list. */
@RunWith(RobolectricTestRunner.class)
public class SmsLoginTest {
    private final List<String> told = new ArrayList<>();
    private LocalApi api;
    private LoginDialog dialog;

    @Before
    public void showDialog() {
        api = LocalApi.start();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        dialog = new LoginDialog();
        dialog.listener = new LoginListener() {
            @Override
            public void onRetry() {
                told.add("retry");
            }

            @Override
            public void showError(String msg) {
                told.add(msg);
            }
        };
        dialog.show(activity.getSupportFragmentManager(), "");
        idle();
    }

    @After
    public void stopApi() {
        api.stop();
    }

    @Test
    public void codeLoginSignsInExchangesTokenAndBindsOrders() {
        text(R.id.etPhone, "13800138000");
        view(R.id.tvSendCode).performClick();
        TextView sendCode = (TextView) view(R.id.tvSendCode);
        assertEquals("60", sendCode.getText().toString());
        assertFalse(sendCode.isEnabled());
        assertEquals(dialog.getString(R.string.xl_login_check_code_send_success), ShadowToast.getTextOfLatestToast());

        text(R.id.etCode, "2468");
        ((CheckBox) view(R.id.cbAgreement)).setChecked(true);
        view(R.id.loginDialogBtn).performClick();
        Net.settle();

        LoginMsgHandler handler = LoginMsgHandler.getMsgHandler();
        assertTrue(handler.isLogin());
        assertEquals("13800138000", handler.userInfo.getPhone());
        LocalApi.Req exchange = api.requests("/api/v1/auth/union").get(0);
        assertEquals(handler.getToken(), exchange.params.get("token"));
        assertTrue(TokenUtils.getToken().startsWith("yqw-"));
        assertTrue(api.area(LoginRoutes.class).bindings().containsValue(handler.getUserId()));
        assertEquals("[retry]", told.toString());
        assertFalse(dialog.isAdded());
    }

    @Test
    public void eachMissingInputShowsItsMessageAndSignsNobodyIn() {
        view(R.id.loginDialogBtn).performClick();
        assertEquals(dialog.getString(R.string.xl_login_choose_agreement), ShadowToast.getTextOfLatestToast());
        ((CheckBox) view(R.id.cbAgreement)).setChecked(true);

        Object[][] cases = {{"", "2468", R.string.xl_login_phone_error}, {"1380013", "2468", R.string.xl_login_phone_error},
                {"13800138000", "", R.string.xl_login_check_code_error}};
        for (Object[] c : cases) {
            text(R.id.etPhone, (String) c[0]);
            text(R.id.etCode, (String) c[1]);
            view(R.id.loginDialogBtn).performClick();
            assertEquals(dialog.getString((Integer) c[2]), ShadowToast.getTextOfLatestToast());
        }
        assertFalse(LoginMsgHandler.getMsgHandler().isLogin());
        assertTrue(api.requests().isEmpty());
        assertTrue(dialog.isAdded());
    }

    @Test
    public void chosenCountryCodeShows() {
        view(R.id.countryCodeTv).performClick();
        assertTrue(dialog.getCountryPopup().isShowing());
        CountryPicker picker = (CountryPicker) dialog.getCountryPopup().getContentView();
        picker.performItemClick(null, 1, 1);
        assertEquals("852", ((TextView) view(R.id.countryCodeTv)).getText().toString());
        assertFalse(dialog.getCountryPopup().isShowing());
    }

    @Test
    public void serviceLinkShowsTheServiceAgreement() {
        view(R.id.tvServiceAgreement).performClick();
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
