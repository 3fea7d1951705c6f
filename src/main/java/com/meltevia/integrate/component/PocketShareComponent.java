/*
 * One lazily created instance holds the share adapter from init and forwards four kinds of
 * request, each with the activity and its params object unchanged. Before init, or with no
 * plug-in, each call returns and reports nothing.
 */
package com.meltevia.integrate.component;

import android.app.Activity;

import com.meltevia.integrate.ComponentFactory;
import com.meltevia.integrate.adapter.PocketShareAdapter;
import com.meltevia.integrate.bean.InviteParams;
import com.meltevia.integrate.bean.PraiseParams;
import com.meltevia.integrate.bean.ShareParams;
import com.meltevia.integrate.bean.SocialParams;

/**
 * @Descp:Meltevia 分享组件
 * Forwards to the share plug-in (type 2); without one each call just returns.
 */
public class PocketShareComponent {

    private static PocketShareComponent instance;
    private PocketShareAdapter shareComponent;

    private PocketShareComponent() {
    }

    public static PocketShareComponent getInstance() {
        if (instance == null) {
            instance = new PocketShareComponent();
        }
        return instance;
    }

    public void init() {
        // Type 2 picks the share plug-in; a later init swaps the adapter held.
        shareComponent = (PocketShareAdapter) ComponentFactory.getInstance().initComponent(2);
    }

    /**
     * The SocialParams code travels inside params; this method does not read it and sends every
     * code the same way.
     */
    public void socialPlugin(Activity activity, SocialParams params) {
        if (shareComponent == null) {
            return;
        }

        shareComponent.socialPlugin(activity, params);
    }

    public void share(Activity activity, ShareParams params) {
        if (shareComponent == null) {
            return;
        }

        shareComponent.share(activity, params);
    }

    public void praise(Activity activity, PraiseParams params) {
        if (shareComponent == null) {
            return;
        }

        shareComponent.praise(activity, params);
    }

    /**
     * Params pass through untouched; this class does no null check on them.
     */
    public void invite(Activity activity, InviteParams params) {
        if (shareComponent == null) {
            return;
        }

        shareComponent.invite(activity, params);
    }
}
