/*
 * Holds the pay adapter chosen in init in one lazily created instance and passes each pay call
 * through unchanged; pay before init, or with no plug-in, returns without notice.
 */
package com.meltevia.integrate.component;

import android.app.Activity;

import com.meltevia.integrate.ComponentFactory;
import com.meltevia.integrate.adapter.PocketPayAdapter;
import com.meltevia.integrate.bean.PayParams;

/**
 * @Descp:Meltevia 支付组件
 * Hands an order the server has created to the pay plug-in (type 1); without one it just returns.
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
        // Type 1 selects the pay plug-in; a repeated init replaces the adapter held.
        payComponent = (PocketPayAdapter) ComponentFactory.getInstance().initComponent(1);
    }

    public void pay(Activity activity, PayParams payParams) {
        if (payComponent == null) {
            return;
        }

        payComponent.pay(activity, payParams);
    }
}
