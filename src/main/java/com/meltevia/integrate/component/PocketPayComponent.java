package com.meltevia.integrate.component;

import android.app.Activity;

import com.meltevia.integrate.ComponentFactory;
import com.meltevia.integrate.adapter.PocketPayAdapter;
import com.meltevia.integrate.bean.PayParams;
import com.renlara.logcat.LogUtil;

/**
 * @Descp:Meltevia 支付组件
 * Hands an order the server has created to the pay plug-in (type 1); without one it only logs.
 */
public class PocketPayComponent {

    private static PocketPayComponent instance;
    private PocketPayAdapter payComponent;

    private PocketPayComponent() {
    }

    public static PocketPayComponent getInstance() {
        if (instance == null) {
            instance = new PocketPayComponent();
        }
        return instance;
    }

    public void init() {
        payComponent = (PocketPayAdapter) ComponentFactory.getInstance().initComponent(1);
    }

    public void pay(Activity activity, PayParams payParams) {
        if (payComponent == null) {
            LogUtil.e("no pay plugin: pay");
            return;
        }

        payComponent.pay(activity, payParams);
    }
}
