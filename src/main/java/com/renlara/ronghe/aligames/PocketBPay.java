/*
 * Logs the PayParams text at error level under tag "====", then passes the same object to
 * PocketSDK's pay.
 */
package com.renlara.ronghe.aligames;

import android.app.Activity;
import android.util.Log;

import com.meltevia.integrate.adapter.PocketPayAdapter;
import com.meltevia.integrate.bean.PayParams;
import com.renlara.ronghe.aligames.sdk.PocketSDK;

public class PocketBPay extends PocketPayAdapter {

    @Override
    public void pay(Activity context, PayParams payParams) {
        Log.e("====", payParams.toString());

        PocketSDK.getInstance().pay(context, payParams);
    }
}
