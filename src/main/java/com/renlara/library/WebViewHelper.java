/*
 * Process-wide holder for one CustomerServiceParam. One caller stores it through the single shared
 * instance, and a later caller reads it back from that same instance.
 */
package com.renlara.library;

import android.content.Context;

import com.meltevia.integrate.bean.CustomerServiceParam;

/**
 * Holds the customer-service param for WebViewActivity, which is started with no extras.
 */
public class WebViewHelper {

    private static WebViewHelper instance;

    private CustomerServiceParam customerServiceParam;

    /**
     * The context is not kept; there is one helper per process.
     */
    public static WebViewHelper getInstance(Context context) {
        if (instance == null) {
            instance = new WebViewHelper();
        }
        return instance;
    }

    public void setCustomerServiceParam(CustomerServiceParam param) {
        this.customerServiceParam = param;
    }

    /**
     * Null until setCustomerServiceParam has run; each later set replaces the earlier value.
     */
    public CustomerServiceParam getCustomerServiceParam() {
        return customerServiceParam;
    }
}
