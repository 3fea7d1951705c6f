/*
 * The single abstract method a channel's pay plug-in implements; pay returns nothing, so results
 * are reported another way.
 */
package com.meltevia.integrate.adapter;

import android.app.Activity;

import com.meltevia.integrate.bean.PayParams;

/**
 * Base of the pay plug-in (type 1): pays an order the server has created.
 */
public abstract class PocketPayAdapter {

    public abstract void pay(Activity activity, PayParams payParams);
}
