package app;

import aggregation.AggregationServer;

import android.content.Context;
import android.content.pm.Signature;

import com.meltevia.integrate.api.SDKMeltevia;
import com.meltevia.integrate.bean.SDKConfigData;

import java.util.Properties;

import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * What a host does after the Application has started and before the Activity: starts the
 * aggregation-server stand-in on 127.0.0.1 (once per JVM) and supplies the channel settings.
 */
public final class AppHarness {

    public static final String APP_KEY = "demo-app-key";

    private static AggregationServer server;

    private AppHarness() {
    }

    public static synchronized AggregationServer server() {
        if (server == null) {
            server = AggregationServer.start(APP_KEY);
        }
        return server;
    }

    /** Settings pointing at the server stand-in. */
    public static Properties settings() {
        return settings(server().baseUrl());
    }

    public static Properties settings(String gameUrl) {
        Properties p = new Properties();
        p.setProperty("gameUrl", gameUrl);
        p.setProperty("appId", "1001");
        p.setProperty("appKey", APP_KEY);
        p.setProperty("packageId", "12");
        p.setProperty("channelId", "7");
        p.setProperty("sdkVersion", "2.0.0");
        p.setProperty("sdkAbstractVersion", "2.0");
        p.setProperty("jiuyou_gameId", "123456");
        p.setProperty("splashDirection", "1");
        p.setProperty("privacyPolicyUrl", "http://127.0.0.1/policy");
        p.setProperty("gameMainClassName", "com.renlara.ronghe.aligames.MainActivity");
        p.setProperty("SDK_Channel", "aligames");
        p.setProperty("clientAntiaddictionShow", "1");
        return p;
    }

    /** Also signs the installed package, as a real install is (the sample app logs its key hash). */
    public static void supply(Properties settings) {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature(new byte[]{0x30, 0x01, 0x02})};
        SDKMeltevia.getInstance().setSDKParams(new SDKConfigData(settings));
    }
}
