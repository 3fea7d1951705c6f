/*
 * Probes for HarmonyOS through reflection only, so the code compiles and runs on any Android
 * build. Every failure collapses to an empty string or false.
 */
package com.renlara.sdk.common.utils;

/**
 * HarmonyOS detection. Huawei's system class and property are read by reflection, so on other
 * systems the brand and version are "" and isHarmonyOS() is false.
 */
public class HarmonyOSUtils {

    public static boolean isHarmonyOS() {
        return "harmony".equalsIgnoreCase(getOsBandName());
    }

    /**
     * The OS brand Huawei's BuildEx reports, e.g. "harmony".
     */
    public static String getOsBandName() {
        try {
            // Any failure lands in the catch and yields the empty result: a missing class, a
            // missing method, or the invoke itself throwing.
            Class<?> buildEx = Class.forName("com.huawei.system.BuildEx");
            Object brand = buildEx.getMethod("getOsBrand").invoke(null);
            return brand == null ? "" : brand.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The HarmonyOS version from the system property hw_sc.build.platform.version, e.g. "2.0.0".
     */
    public static String getOsVersion() {
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            // The hidden SystemProperties.get(key, default) is given an empty default, so an unset
            // property returns the same empty result as a failure.
            Object version = systemProperties.getMethod("get", String.class, String.class)
                    .invoke(null, "hw_sc.build.platform.version", "");
            return version == null ? "" : version.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
