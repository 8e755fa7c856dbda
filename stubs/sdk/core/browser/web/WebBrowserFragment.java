// Stand-in for the maker's web SDK page (sdk.core.browser.web.WebBrowserFragment): a WebView that
// loads the URL of its WebIntentParams, stays inside itself for links and goes back within its
// own history.
package sdk.core.browser.web;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import oms.mmc.web.WebIntentParams;

public class WebBrowserFragment extends Fragment {
    private static final String KEY_PARAMS = "webIntentParams";

    private WebView webView;

    public static WebBrowserFragment newInstance(WebIntentParams params) {
        WebBrowserFragment fragment = new WebBrowserFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_PARAMS, params);
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = new WebView(inflater.getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        return webView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        WebIntentParams params = getArguments() == null ? null
                : (WebIntentParams) getArguments().getSerializable(KEY_PARAMS);
        if (params != null && params.mUrl != null && params.mUrl.length() != 0) {
            webView.loadUrl(params.mUrl);
        }
    }

    /** The page on show, or null before one loads. */
    public String getUrl() {
        return webView == null ? null : webView.getUrl();
    }

    public void reload() {
        if (webView != null) {
            webView.reload();
        }
    }

    /** Goes one page back within the page's history; false when there is none. */
    public boolean onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }
}
