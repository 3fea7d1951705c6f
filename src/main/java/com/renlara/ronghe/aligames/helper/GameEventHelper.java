/*
 * Translates framework extra-data events into role-data reports for UCGameSdk. gameEvent maps the
 * framework event code to a channel code and drops events outside that mapping. When role
 * information is present, it copies the role and server fields plus the role creation time into
 * SDKParams and calls submitRoleData.
 */
package com.renlara.ronghe.aligames.helper;

import android.app.Activity;
import android.text.TextUtils;

import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;

import com.meltevia.integrate.bean.RoleParams;
import com.meltevia.integrate.bean.SubmitExtraDataParams;
import com.renlara.logcat.LogUtil;

import org.json.JSONObject;

public class GameEventHelper {


    private static GameEventHelper instance;

    public static GameEventHelper getInstance() {

        if (instance == null) {
            instance = new GameEventHelper();
        }

        return instance;
    }

    public void gameEvent(Activity activity, SubmitExtraDataParams params) {
        int code = -1;
        // Only codes 1024, 1040, 1042, 1061 and 1065 map to a channel code (1, 0, 2, 7 and 9). Any
        // other code leaves -1 and ends the method at the check below.
        switch (params.getCode()) {
            case 1024:
                code = 1;
                break;
            case 1040:
                code = 0;
                break;
            case 1042:
                code = 2;
                break;
            case 1061:
                code = 7;
                break;
            case 1065:
                code = 9;
                break;
        }
        // 只上报上面列出的事件
        if (code == -1) {
            return;
        }
        String time = "";
        RoleParams roleParams = params.getRoleParams();
        if (roleParams != null) {
            SDKParams sdkParams = new SDKParams();
            try {
                // The creation time comes from the "time" key of the exInfo JSON. A missing key or
                // malformed JSON is only printed, which leaves time empty so roleCTime is simply
                // omitted.
                time = new JSONObject(params.getExInfo()).getString("time");
            } catch (Exception e) {
                e.printStackTrace();
            }
            sdkParams.put("roleId", roleParams.getRoleId());
            sdkParams.put("roleName", roleParams.getRoleName());
            sdkParams.put("roleLevel", roleParams.getRoleLevel());
            if (!TextUtils.isEmpty(time)) {
                // The value is treated as milliseconds and converted to seconds with integer
                // division, so "1234567" becomes 1234.
                sdkParams.put("roleCTime", Long.parseLong(time) / 1000);
            }
            sdkParams.put("zoneId", roleParams.getServerId());
            sdkParams.put("zoneName", roleParams.getServerName());

            try {
                // Channel errors for a missing init or a missing activity are logged and
                // swallowed, and the caller is not notified.
                UCGameSdk.defaultSdk().submitRoleData(activity,sdkParams);
            } catch (AliNotInitException | AliLackActivityException e) {
                LogUtil.e(e.toString());
            }
        }
    }
}
