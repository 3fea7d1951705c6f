/*
 * Starts the channel SDK in a fixed order. The privacy dialog must be accepted first, then device
 * identifiers are fetched through IdsManager. Only in that callback does initChannel build
 * ParamInfo from the channel config and call UCGameSdk.initSdk. Success and most failures come
 * back as events handled in LifeCycleHelper; only an AliLackActivityException thrown here is
 * reported directly as initFail.
 */
package com.renlara.ronghe.aligames.helper;

import android.app.Activity;

import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.open.UCOrientation;
import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;

import com.meltevia.integrate.bean.SDKConfigData;
import com.meltevia.integrate.helper.SDKHelper;
import com.renlara.ronghe.aligames.privacy.PrivacyDialogUtil;
import com.renlara.sdk.common.oaid.IdsManager;

public class InitHelper {


    private static InitHelper instance;

    public static InitHelper getInstance() {

        if (instance == null) {
            synchronized (InitHelper.class) {
                instance = new InitHelper();
            }
        }

        return instance;
    }

    private InitHelper() {

    }

    public void initSDK(final Activity activity, final SDKConfigData config) {
        // 隐私协议同意后获取设备标识，再初始化渠道
        PrivacyDialogUtil.initPrivacyDialog(activity,
                () -> IdsManager.getInstance().getIds(activity, (code, message, results) -> {
                    // The identifier result code is not inspected, so channel initialization
                    // proceeds whether or not identifiers were obtained.
                    initChannel(activity, config);
                }));
    }

    private void initChannel(Activity activity, SDKConfigData sdkConfigData) {
        ParamInfo paramInfo = new ParamInfo();
        String gameId = sdkConfigData.getValue("jiuyou_gameId");
        String splashDirection = sdkConfigData.getValue("splashDirection");
        // jiuyou_gameId must be a decimal integer string, or Integer.parseInt throws
        // NumberFormatException.
        paramInfo.setGameId(Integer.parseInt(gameId));
        // splashDirection "1" selects portrait; every other value, such as "0" or "2", selects
        // landscape.
        if (splashDirection.equals("1")) {
            paramInfo.setOrientation(UCOrientation.PORTRAIT);
        } else {
            paramInfo.setOrientation(UCOrientation.LANDSCAPE);
        }
        SDKParams sdkParams = new SDKParams();
        sdkParams.put("gameParams", paramInfo);
        try {
            UCGameSdk.defaultSdk().initSdk(activity, sdkParams, false);
        } catch (AliLackActivityException e) {
            // 初始化失败回调
            SDKHelper.initFail(-1, e.getMessage());
        }
    }

}
