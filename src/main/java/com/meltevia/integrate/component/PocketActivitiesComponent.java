/*
 * Sets up the activities plugin lazily on the first show call and then forwards to it. Both show
 * methods run the same setup: they require a LoginResult from MelteviaState, load
 * plugin_activities.xml into ComponentFactory, create the IActivities component, and initialize it
 * with the SDK config and the login result. Once the shared field is set, later calls skip the
 * login check entirely. onActivityResult is ignored until a show call has created the component.
 */
package com.meltevia.integrate.component;

import android.app.Activity;
import android.content.Intent;

import com.meltevia.integrate.ComponentFactory;
import com.meltevia.integrate.MelteviaState;
import com.meltevia.integrate.api.IActivities;
import com.meltevia.integrate.api.SDKMeltevia;
import com.meltevia.integrate.bean.LoginResult;
import com.meltevia.integrate.bean.RoleParams;
import com.meltevia.integrate.bean.SDKConfigData;
import com.renlara.logcat.LogUtil;

public class PocketActivitiesComponent {

    private static PocketActivitiesComponent instance;

    /**
     * Read once from SDKMeltevia when the singleton is constructed.
     */
    private final SDKConfigData sdkConfigData;
    private IActivities activitiesComponent;

    private PocketActivitiesComponent() {
        sdkConfigData = SDKMeltevia.getInstance().getSDKParams();
    }

    public static PocketActivitiesComponent getInstance() {
        if (instance == null) {
            instance = new PocketActivitiesComponent();
        }
        return instance;
    }

    /**
     * 展示分享页面，首次调用时需已登录以初始化活动组件
     */
    public void showShareAndLikeActivities(Activity context, RoleParams params) {

        // Setup runs only while the field is null, so a failed attempt is retried on the next
        // call.
        if (activitiesComponent == null) {

            LoginResult loginResult = MelteviaState.getInstance().getResult();
            // Without a login nothing is shown; the call only logs and returns.
            if (loginResult == null) {
                LogUtil.e("请先登录!");
                return;
            }

            // The plugin description must be loaded before initComponent can build the component.
            ComponentFactory.getInstance().loadComponentInfo(context, "plugin_activities.xml");
            activitiesComponent = (IActivities) ComponentFactory.getInstance().initComponent(11);
            // If the factory yields nothing, the method returns silently and the field stays null.
            if (activitiesComponent == null) {
                return;
            }
            activitiesComponent.initActivitiesSDK(context, sdkConfigData, loginResult);
        }

        activitiesComponent.showShareAndLikeActivities(context, params);

    }

    /**
     * 展示邀请码页面，首次调用时需已登录以初始化活动组件
     */
    public void showInvitationCodeActivities(Activity context, RoleParams params) {

        // Runs the same lazy setup as showShareAndLikeActivities, so whichever show call comes
        // first initializes the shared component.
        if (activitiesComponent == null) {

            LoginResult loginResult = MelteviaState.getInstance().getResult();
            if (loginResult == null) {
                LogUtil.e("请先登录!");
                return;
            }

            ComponentFactory.getInstance().loadComponentInfo(context, "plugin_activities.xml");
            activitiesComponent = (IActivities) ComponentFactory.getInstance().initComponent(11);
            if (activitiesComponent == null) {
                return;
            }
            activitiesComponent.initActivitiesSDK(context, sdkConfigData, loginResult);
        }

        activitiesComponent.showInvitationCodeActivities(context, params);

    }


    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that arrive before any show call has set up the component are dropped.
        if (activitiesComponent == null) {
            return;
        }

        activitiesComponent.onActivityResult(requestCode, resultCode, data);
    }

}
