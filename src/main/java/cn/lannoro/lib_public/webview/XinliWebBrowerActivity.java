/*
 * Screen that wraps the web SDK's WebBrowserFragment. start() packs the WebIntentParams into the
 * intent, and onCreate reads them back for the title and for the fragment. The back button and the
 * system back both go through onBackPressed, which lets the page handle back first.
 * MoreClickListener reads the fragment's current URL and can reload it, so it needs webFragment to
 * be set, which onCreate does.
 */
package cn.lannoro.lib_public.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.dialog.MoreDialog;

import com.velviria.lib_public.R;

import oms.mmc.web.WebIntentParams;
import sdk.core.browser.web.WebBrowserFragment;

/**
 * Web page: a title bar (back, title, more menu) over the web SDK's page, which loads the URL of
 * the WebIntentParams it was started with.
 */
public class XinliWebBrowerActivity extends AppCompatActivity {
    /**
     * Intent extra key shared by start() and onCreate; tests read the started URL through this
     * same key.
     */
    private static final String KEY_PARAMS = "webIntentParams";

    public WebIntentParams params;
    public WebBrowserFragment webFragment;

    public static void start(Context context, WebIntentParams params) {
        Intent intent = new Intent(context, XinliWebBrowerActivity.class);
        intent.putExtra(KEY_PARAMS, params);
        if (!(context instanceof Activity)) {
            // Starting an activity from a context that is not an Activity needs NEW_TASK, or
            // Android refuses the start.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xinli_web_activity);
        params = (WebIntentParams) getIntent().getSerializableExtra(KEY_PARAMS);
        // With no params in the intent, an empty WebIntentParams stands in, so the title and the
        // fragment still get an object.
        if (params == null) {
            params = new WebIntentParams();
        }
        ((TextView) findViewById(R.id.webTitleTv)).setText(params.mTitle);
        findViewById(R.id.webBackIv).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.webMoreIv).setOnClickListener(new MoreClickListener(this));
        // After a recreation the fragment manager has already restored the fragment, so it is
        // looked up instead of adding a second copy. commitNow makes webFragment attached before
        // onCreate returns.
        if (savedInstanceState == null) {
            webFragment = WebBrowserFragment.newInstance(params);
            getSupportFragmentManager().beginTransaction().add(R.id.webContainer, webFragment).commitNow();
        } else {
            webFragment = (WebBrowserFragment) getSupportFragmentManager().findFragmentById(R.id.webContainer);
        }
    }

    @Override
    public void onBackPressed() {
        // The fragment gets the first chance; true means it handled back, presumably by going back
        // in the page, and the screen stays open.
        if (webFragment != null && webFragment.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * The title bar's more button: opens the menu with the page's address to copy, and reloads
     * the page when asked.
     */
    public static class MoreClickListener implements View.OnClickListener {
        private final XinliWebBrowerActivity activity;

        public MoreClickListener(XinliWebBrowerActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            MoreDialog dialog = new MoreDialog();
            String url = activity.webFragment.getUrl();
            // Falls back to the URL the screen was started with while the fragment reports none.
            dialog.setMessage(url != null ? url : activity.params.mUrl);
            dialog.setListener((MenuItemHandler) (index, action) -> {
                // Menu entry 1 reloads the page; all other entries do nothing here.
                if (index == 1) {
                    activity.webFragment.reload();
                }
            });
            dialog.show(activity.getSupportFragmentManager(), "");
        }

        /**
         * Gives the lambda above a single-method type that setListener accepts as a
         * MoreDialogListener.
         */
        public interface MenuItemHandler extends MoreDialog.MoreDialogListener {
            void onMenuClick(int index, String action);
        }
    }
}
