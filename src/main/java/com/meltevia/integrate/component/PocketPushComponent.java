/*
 * Holds a push adapter from ComponentFactory and forwards push registration to it. Unlike the
 * lifecycle component, init has no guard, so each call replaces the adapter. registerPush does
 * nothing until init has produced one.
 */
package com.meltevia.integrate.component;

import android.app.Activity;

import com.meltevia.integrate.ComponentFactory;
import com.meltevia.integrate.adapter.PocketPushAdapter;

/**
 * @Descp:Meltevia 推送组件
 */
public class PocketPushComponent {

    private static PocketPushComponent instance;
    private PocketPushAdapter pushComponent;

    private PocketPushComponent() {

    }

    public static PocketPushComponent getInstance() {
        if (instance == null) {
            instance = new PocketPushComponent();
        }
        return instance;
    }

    public void init() {
        pushComponent = (PocketPushAdapter) ComponentFactory.getInstance().initComponent(4);

    }

    public void registerPush(Activity activity, String uid) {
        if (pushComponent == null) {
            return;
        }

        pushComponent.registerPush(activity, uid);
    }

}
