package com.renlara.library;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.meltevia.integrate.bean.CustomerServiceParam;
import com.renlara.logcat.LogUtil;

/**
 * The customer-service page: a WebView on the url of the param set on WebViewHelper before the
 * start. Without a url there is nothing to show and the activity closes. Back goes back in the
 * page history first.
 */
public class WebViewActivity extends Activity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CustomerServiceParam param = WebViewHelper.getInstance(this).getCustomerServiceParam();
        String url = param == null ? null : param.getUrl();
        if (TextUtils.isEmpty(url)) {
            LogUtil.e("customer service: no url to open");
            finish();
            return;
        }
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Links open in this WebView, not in a browser.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
