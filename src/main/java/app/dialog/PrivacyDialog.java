/*
 * Shows the privacy consent dialog. Two links open the policy and service pages in the in-app
 * browser; agree dismisses and calls agreeListener, and disagree dismisses and, when forced,
 * finishes the hosting activity. Declining never calls agreeListener, so nothing records consent
 * on that path.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import app.config.AppConfig;

import cn.lannoro.lib_public.webview.XinliWebBrowerActivity;

import com.velviria.lib_public.R;

import oms.mmc.web.WebIntentParams;

/**
 * 隐私协议弹窗: agreeing tells agreeListener (which stores the consent); disagreeing closes the
 * dialog, or the app when the consent is forced.
 */
public class PrivacyDialog extends DialogFragment {
    public AgreeListener agreeListener;
    /** The app may not be used without agreeing. */
    public boolean forced;

    public interface AgreeListener {
        void onAgree();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        // The title bar has to be removed here, before DialogFragment sets this view as the window
        // content, because requestFeature fails once content is set.
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(R.layout.privacy_dialog, container, false);
        view.findViewById(R.id.privacyPolicyTv).setOnClickListener(v -> openPage("http://protocol.example/app/privacy.html"));
        view.findViewById(R.id.privacyServiceTv).setOnClickListener(v -> openPage("http://protocol.example/app/serve.html"));
        view.findViewById(R.id.privacyAgreeBtn).setOnClickListener(v -> {
            dismiss();
            if (agreeListener != null) {
                agreeListener.onAgree();
            }
        });
        view.findViewById(R.id.privacyDisagreeBtn).setOnClickListener(v -> {
            dismiss();
            // Without forced, disagreeing only closes the dialog and the app carries on.
            if (forced && getActivity() != null) {
                getActivity().finish();
            }
        });
        return view;
    }

    /**
     * Fills the web page parameters from AppConfig and the app name. requireContext throws if the
     * fragment is no longer attached when a link is tapped.
     */
    private void openPage(String url) {
        WebIntentParams params = new WebIntentParams();
        params.mChannel = AppConfig.channel;
        params.isgm = AppConfig.gmFlag;
        params.mAppSpell = "";
        params.mUrl = url;
        params.mProductId = AppConfig.productId;
        params.mTitle = getString(R.string.app_name);
        XinliWebBrowerActivity.start(requireContext(), params);
    }
}
