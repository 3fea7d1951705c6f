/*
 * Application subclass for the game. Its own code wraps the SDK login so the outcome lands in
 * MainActivity.loginResult, and then the script is notified through JSBridge.
 */
package demo;

import android.app.Activity;
import android.util.Log;

import com.meltevia.integrate.MelteviaSDK;
import com.meltevia.integrate.bean.LoginResult;
import com.meltevia.integrate.callback.GameLoginCallBack;
import com.renlara.ronghe.aligames.sdk.MyApplication;

/**
 * The engine app's Application: its callbacks go to MelteViaApplication as the sample's
 * MyApplication forwards them.
 */
public class GameApplication extends MyApplication {
    private static final String TAG = "GameApplication";

    /**
     * Logs in through the SDK and hands the result to the script: the result JSON on success, the
     * "not logged in" placeholder (loginResult null) on failure, both through JSBridge.nativeCallJs.
     * The script is the only listener: JSBridge passes no callBack.
     */
    public static void showLogin(Activity activity, int type, GameLoginCallBack callBack) {
        // Both branches write MainActivity.loginResult before calling nativeCallJs, so the script
        // reads the new value once it is notified.
        MelteviaSDK.showLogin(activity, type, new GameLoginCallBack() {
            @Override
            public void loginSuccess(LoginResult loginResult) {
                MainActivity.loginResult = loginResult.toJsonString();
                Log.i(TAG, "登录成功" + MainActivity.loginResult);
                JSBridge.nativeCallJs();
            }

            @Override
            public void loginFail(int type, int errorCode, String errorMsg) {
                Log.i(TAG, "登录失败！ errorCode：" + errorCode + "  errorMsg:" + errorMsg);
                // Clearing to null on failure drops any earlier successful login, so the script
                // sees the not-logged-in state.
                MainActivity.loginResult = null;
                JSBridge.nativeCallJs();
            }
        });
    }
}
