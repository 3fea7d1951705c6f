/*
 * Share plug-in contract with four entry points, each taking the activity and its own params
 * object. socialPlugin takes the general SocialParams; the others take a specific share, praise or
 * invite request. None returns a result.
 */
package com.meltevia.integrate.adapter;

import android.app.Activity;

import com.meltevia.integrate.bean.InviteParams;
import com.meltevia.integrate.bean.PraiseParams;
import com.meltevia.integrate.bean.ShareParams;
import com.meltevia.integrate.bean.SocialParams;

/**
 * Base of the share plug-in (type 2).
 */
public abstract class PocketShareAdapter {

    public abstract void socialPlugin(Activity activity, SocialParams params);

    public abstract void share(Activity activity, ShareParams params);

    public abstract void praise(Activity activity, PraiseParams params);

    public abstract void invite(Activity activity, InviteParams params);
}
