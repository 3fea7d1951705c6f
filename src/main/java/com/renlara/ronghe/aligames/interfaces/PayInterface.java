/*
 * Single-method contract for starting a payment with the given parameters from an activity.
 */
package com.renlara.ronghe.aligames.interfaces;

import android.app.Activity;

import com.meltevia.integrate.bean.PayParams;

public interface PayInterface {
    //进行支付
    void pay(Activity activity, PayParams payParams);
}
