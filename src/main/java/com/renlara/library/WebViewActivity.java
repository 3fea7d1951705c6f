/*
 * Shows the customer-service request as escaped JSON text in a WebView built in code. The param is
 * read once in onCreate, and the activity closes at once when WebViewHelper holds none.
 */
package com.renlara.library;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.webkit.WebView;

import com.meltevia.integrate.bean.CustomerServiceParam;
import com.renlara.gson.JsonUtil;
import com.renlara.logcat.LogUtil;

/**
 * The customer-service page: a WebView showing the request of the param set on WebViewHelper
 * before the start. Without a param there is nothing to show and the activity closes.
 */
public class WebViewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CustomerServiceParam param = WebViewHelper.getInstance(this).getCustomerServiceParam();
        // Returning right after finish() keeps the rest of onCreate from running with no param.
        if (param == null) {
            LogUtil.e("customer service: no request to show");
            finish();
            return;
        }
        WebView webView = new WebView(this);
        setContentView(webView);
        // escapeHtml turns quotes and angle brackets in the JSON into entities so they show as
        // text. The null base URL loads the page as about:blank.
        webView.loadDataWithBaseURL(null, "<h3>Customer service</h3><p>"
                + Html.escapeHtml(JsonUtil.toJson(param)) + "</p>", "text/html", "utf-8", null);
    }
}
