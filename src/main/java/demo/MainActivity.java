/*
 * Main game activity. onCreate records this activity in JSBridge, sets up the immersive window,
 * measures the status bar and rotation, shows the splash and starts SDK init. The other callbacks
 * forward each lifecycle event to MelteviaSDK. The public statics are state shared with the login
 * flow and JSBridge, and they survive activity recreation.
 */
package demo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;

import com.meltevia.achive.DialogFactory;
import com.meltevia.integrate.MelteviaSDK;
import com.meltevia.integrate.callback.BackPressedCallBack;
import com.meltevia.integrate.callback.GameInitCallBack;
import com.zyq.easypermission.EasyPermission;

/**
 * The game engine's activity. Its lifecycle goes to MelteviaSDK as in the sample app's
 * MainActivity; it shows the loading splash and inits the SDK, and the engine's script talks to the
 * SDK through JSBridge. The statics below are the state JSBridge reads and writes.
 */
public class MainActivity extends Activity {
    private static final String TAG = "MainActivity";

    /** Set by JSBridge.LayaLoadFinish once the engine's script has loaded. */
    public static boolean layaLoadFinished = false;
    public static int statusBarHeight = 0;
    /** Display rotation (Surface.ROTATION_*) at start. */
    public static int sreenRotation = 0;
    /** The login result JSON the script receives; null while not logged in. */
    public static String loginResult = null;
    /**
     * Static, so it outlives this activity instance; onDestroy dismisses it.
     */
    public static SplashDialog mSplashDialog;

    public EasyPermission easyPermission;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored before any SDK call, so JSBridge holds the current activity from the start of
        // onCreate. A recreated activity replaces the old reference here.
        JSBridge.mMainActivity = this;

        // Before any content is added, as in the sample app: no title, full screen, no navigation bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // These flags hide the navigation and status bars; IMMERSIVE_STICKY lets a swipe reveal
        // them briefly before they hide again.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        MelteviaSDK.launchActivityOnCreate(this, savedInstanceState);

        // The platform's own status_bar_height dimension. getIdentifier returns 0 when it is
        // missing, which leaves the height at 0.
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resId);
        }
        sreenRotation = getWindowManager().getDefaultDisplay().getRotation();
        easyPermission = new EasyPermission(this);

        mSplashDialog = new SplashDialog(this);
        mSplashDialog.show();

        // The splash is already showing when init starts. The init callbacks only log, and nothing
        // here dismisses the splash on success or failure.
        MelteviaSDK.onCreate(this, savedInstanceState);
        MelteviaSDK.initSDK(this, new GameInitCallBack() {
            @Override
            public void initSuccess() {
                Log.i(TAG, "初始化成功！");
            }

            @Override
            public void initFail(int errorCode, String errorMsg) {
                Log.e(TAG, "初始化失败！ errorCode:" + errorCode + " errorMsg:" + errorMsg);
            }

            @Override
            public void exInfoBack(String msg) {
                Log.i(TAG, "exInfoBack " + msg);
            }

            @Override
            public void localGoodsCallback(String msg) {
                Log.i(TAG, "localGoodsCallback " + msg);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        MelteviaSDK.onResume();
        // The floating widget is shown on resume and hidden on pause, so it appears only while
        // this activity is in front.
        MelteviaSDK.setFloatVisible(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MelteviaSDK.onPause();
        MelteviaSDK.setFloatVisible(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MelteviaSDK.onActivityResult(requestCode, resultCode, data);
        // The picture picked for JSBridge.requestPhoto, handed to the script as a JS string.
        if (requestCode == 2 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            JSBridge.callJS_getPhotoURI("\"" + data.getData() + "\"");
        }
    }

    /**
     * As in the sample app: code 0 means the game asks itself whether to quit; otherwise the
     * channel shows its own exit dialog.
     */
    @Override
    public void onBackPressed() {
        MelteviaSDK.backPressed(new BackPressedCallBack() {
            @Override
            public void backPressedCallback(int code) {
                if (code == 0) {
                    DialogFactory.showDoubleBtnDialog(MainActivity.this, "您确定要退出游戏吗？", new DialogFactory.MsgDoubleCallback() {
                        @Override
                        public void confirm() {
                            // Ends the whole process without finishing the activity, so onPause
                            // and onDestroy do not run; cancel leaves the game running.
                            System.exit(0);
                        }

                        @Override
                        public void cancel() {
                        }
                    });
                } else {
                    // For any non-zero code, this side only logs.
                    Log.i(TAG, "渠道自身的退出框");
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The splash would otherwise leak its window when the activity goes first.
        if (mSplashDialog != null) {
            mSplashDialog.dismissSplash();
        }
        super.onDestroy();
        MelteviaSDK.onDestroy();
    }
}
