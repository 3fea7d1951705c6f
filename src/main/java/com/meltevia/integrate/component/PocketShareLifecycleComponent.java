/*
 * One lazily created instance holds the share-lifecycle adapter from init and relays activity
 * results to it unchanged; before init, or with no plug-in, the results are dropped.
 */
package com.meltevia.integrate.component;

import android.app.Activity;
import android.content.Intent;

import com.meltevia.integrate.ComponentFactory;
import com.meltevia.integrate.adapter.PocketShareLifecycleAdapter;

/**
 * @Descp:Meltevia 分享生命周期组件
 * Passes activity results to the share-lifecycle plug-in (type 5); without one it just returns.
 */
public class PocketShareLifecycleComponent {

    private static PocketShareLifecycleComponent instance;
    private PocketShareLifecycleAdapter shareLifecycleComponent;

    private PocketShareLifecycleComponent() {
    }

    public static PocketShareLifecycleComponent getInstance() {
        if (instance == null) {
            instance = new PocketShareLifecycleComponent();
        }
        return instance;
    }

    public void init() {
        // Type 5 picks the plug-in; repeating init replaces the adapter held.
        shareLifecycleComponent = (PocketShareLifecycleAdapter) ComponentFactory.getInstance().initComponent(5);
    }

    /**
     * Request code, result code and intent all pass through; this class filters none of them.
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (shareLifecycleComponent == null) {
            return;
        }

        shareLifecycleComponent.onActivityResult(activity, requestCode, resultCode, data);
    }
}
