/*
 * Looks up the running package's own PackageInfo and returns its versionName or versionCode. When
 * the lookup throws NameNotFoundException, each method prints the stack trace and returns a fixed
 * fallback.
 */
package demo;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Package information the bridge sends to the script.
 */
public class Utils {

    /**
     * The app's versionName, or "" when the package cannot be looked up.
     */
    public static String getPackageVersionName(Context context) {
        try {
            // Flags 0 ask only for the basic PackageInfo fields, which include both version
            // values.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * The app's versionCode, or 0 when the package cannot be looked up.
     */
    public static int getPackageVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
