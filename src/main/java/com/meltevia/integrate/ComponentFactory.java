/*
 * Builds plugin objects by reflection from a type-to-class-name table and supplies channel
 * configuration read from assets. init loads the table from plugin_config.xml once, then calls
 * init on each Pocket component singleton in a fixed order. initComponent turns a plugin type into
 * a new instance using that table. If the XML cannot be read, a built-in table of Simulate classes
 * is used instead. getSDKConfigData likewise falls back to fixed default properties when
 * developer_config.properties cannot be read or decoded.
 */
package com.meltevia.integrate;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;
import android.util.Xml;

import com.meltevia.integrate.bean.SDKConfigData;
import com.meltevia.integrate.component.PocketAdsComponent;
import com.meltevia.integrate.component.PocketLifecycleComponent;
import com.meltevia.integrate.component.PocketPayComponent;
import com.meltevia.integrate.component.PocketPushComponent;
import com.meltevia.integrate.component.PocketScreenShotComponent;
import com.meltevia.integrate.component.PocketShareComponent;
import com.meltevia.integrate.component.PocketShareLifecycleComponent;
import com.meltevia.integrate.component.PocketTalkComponent;
import com.meltevia.integrate.component.PocketUserComponent;
import com.meltevia.integrate.component.PocketVoiceComponent;
import com.meltevia.integrate.util.Encrypt;
import com.renlara.logcat.LogUtil;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.xmlpull.v1.XmlPullParser;

/**
 * SDK初始化时，初始化组件列表和获取各渠道的配置文件，同时初始化支持的插件列表，生命周期，用户，支付，分享。
 */
public class ComponentFactory {


    /**
     * Created lazily by the synchronized getInstance, so every caller shares the same two tables.
     */
    private static ComponentFactory instance;

    /**
     * Set by loadComponentInfo as its first step, so a second init does nothing even when the
     * first XML load failed.
     */
    private boolean isComponentFactoryInit = false;

    /**
     * 插件类型 -> 插件类名，读取自 plugin_config.xml
     */
    private final Map<Integer, String> supportedComponents = new HashMap<>();

    /**
     * Fallback type-to-class table. It is filled only by setSupportTest after the XML load throws,
     * and is consulted only while supportedComponents is empty.
     */
    private final Map<Integer, String> supportedTest = new HashMap<>();


    public static synchronized ComponentFactory getInstance() {
        if (instance == null) {
            instance = new ComponentFactory();
        }
        return instance;
    }


    private ComponentFactory() {
    }

    public void init(Context ct) {
        if (!isComponentFactoryInit) {
            loadComponentInfo(ct, "plugin_config.xml");
            PocketLifecycleComponent.getInstance().init();
            PocketUserComponent.getInstance().init();
            PocketPayComponent.getInstance().init();
            PocketShareComponent.getInstance().init();
            PocketPushComponent.getInstance().init();
            PocketShareLifecycleComponent.getInstance().init();
            PocketScreenShotComponent.getInstance().init();
            PocketVoiceComponent.getInstance().init();
            PocketAdsComponent.getInstance().init();
            PocketTalkComponent.getInstance().init();
        }
    }

    private boolean isSupportComponent(int componentType) {
        // An empty table means every type counts as supported, so lookup then falls through to
        // supportedTest, which may still lack the type.
        return supportedComponents.isEmpty() || supportedComponents.containsKey(componentType);
    }

    private String getComponentName(int componentType) {
        if (isSupportComponent(componentType)) {
            // Example: with plugin_config.xml missing, supportedComponents stays empty, so type 1
            // resolves to com.meltevia.achive.SimulatePay and type 3 to null.
            if (supportedComponents.isEmpty()){
                return supportedTest.get(componentType);
            }
            return supportedComponents.get(componentType);
        }
        return null;
    }

    /**
     * 渠道的所有参数
     *
     * @return 返回渠道的所有配置参数
     */
    public SDKConfigData getSDKConfigData(Context context) {
        Properties pro = new Properties();
        InputStream is = null;
        InputStreamReader isReader = null;
        InputStream stream = null;
        BufferedReader reader = null;
        if (context == null) {
            return null;
        }
        try {
            AssetManager asset = context.getAssets();
            is = asset.open("developer_config.properties");
            isReader = new InputStreamReader(is, "UTF-8");
            reader = new BufferedReader(isReader);
            String tempString;
            StringBuilder newString = new StringBuilder();
            // Each line is decrypted on its own by Encrypt.decrypt and rejoined with a newline, so
            // the asset must hold one encoded properties line per physical line.
            while ((tempString = reader.readLine()) != null) {
                tempString = Encrypt.decrypt(tempString);
                newString.append(tempString).append("\n");
            }
            reader.close();
            is.close();
            stream = new ByteArrayInputStream(newString.toString().getBytes("UTF-8"));
            pro.load(new InputStreamReader(stream));
        } catch (Exception ex) {
            Log.e("TAG", "get developer_config.properties wrong");
            // Any failure, such as a missing asset or a decode error, fills pro with fixed default
            // values, so callers still get an SDKConfigData.
            setSimulateChannelConfigData(pro);
        } finally {
            // The streams are closed again here because the early closes above are skipped when an
            // exception interrupts the read.
            try {
                if (is != null) {
                    is.close();
                }
                if (isReader != null) {
                    isReader.close();
                }
                if (stream != null) {
                    stream.close();
                }
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                Log.e("TAG", "get developer_config.properties wrong");
            }
        }
        // Null is returned only for a null context. Otherwise a config object is always returned,
        // built from either the file or the defaults.
        return new SDKConfigData(pro);
    }

    public Object initComponent(int componentType) {
        try {
            String componentName = getComponentName(componentType);

            if (componentName == null) {
                LogUtil.e("The config of channel is not support plugin type:" + componentType);
                return null;
            }
            // The named class must be loadable and have an accessible no-argument constructor. Any
            // failure is printed and yields null rather than an exception.
            Class<?> componentClass = Class.forName(componentName);
            return componentClass.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 从Assets中读取插件配置
     */
    public void loadComponentInfo(Context ct, String assets_name) {
        // Marked before parsing, so init does not retry a failed load.
        isComponentFactoryInit = true;
        XmlPullParser pullParser = Xml.newPullParser();
        AssetManager assetsManager = ct.getAssets();
        try (InputStream is = assetsManager.open(assets_name);) {
            pullParser.setInput(is, "utf-8");
            int event = pullParser.getEventType();
            String tag;
            LogUtil.e("began pull");
            while (event != XmlPullParser.END_DOCUMENT) {
                switch (event) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        tag = pullParser.getName();
                        if ("plugin".equals(tag)) {
                            // Attributes are read by position: the first is the class name and the
                            // second the integer type. A plugin element whose attributes are a
                            // class name then "1" maps type 1 to that class, and a later plugin
                            // with the same type replaces the earlier one.
                            String name = pullParser.getAttributeValue(0);
                            // A non-numeric type throws NumberFormatException, which ends parsing
                            // and fills the test table. Any entries already stored remain and keep
                            // supportedComponents non-empty, so the test table is then not
                            // consulted.
                            int type = Integer.parseInt(pullParser.getAttributeValue(1));
                            LogUtil.e(type + "====>" + name);
                            supportedComponents.put(type, name);
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                }
                event = pullParser.next();
            }

        } catch (Exception ex) {
            LogUtil.e("Exception ===> " + ex);
            setSupportTest();
        }
    }

    private void setSupportTest() {
        supportedTest.put(0, "com.meltevia.achive.SimulateUser");
        supportedTest.put(1, "com.meltevia.achive.SimulatePay");
        supportedTest.put(2, "com.meltevia.achive.SimulateShare");
        supportedTest.put(4, "com.meltevia.achive.SimulateLifecycle");
        supportedTest.put(5, "com.meltevia.achive.SimulateShareLifecycle");
        supportedTest.put(6, "com.meltevia.achive.SimulateScreenShot");
        supportedTest.put(7, "com.meltevia.achive.SimulateVoice");
    }


    private void setSimulateChannelConfigData(Properties pro) {
        pro.setProperty("appId", "-1");
        pro.setProperty("isDebug", "1");
        pro.setProperty("logOpen", "0");
        pro.setProperty("sdkVersion", "2.0.0");
        pro.setProperty("packageId", "-1");
        pro.setProperty("channelName", "google");
        pro.setProperty("testLogOpen", "0");
    }

}
