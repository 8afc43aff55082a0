/*
 * Queries PackageManager for a given Context: whether a package is installed, the running version
 * code, and the label and package name of this app. Each method is a stateless lookup and nothing
 * is cached.
 */
package appversion;

import android.content.Context;
import android.content.pm.PackageManager;

import com.beltadex.android.gpstracker.mvp.model.AppInfoRequest;

/**
 * This app's name, package and version, for the server's update check.
 */
public final class AppVersionUtils {

    private AppVersionUtils() {
    }

    /**
     * Looks the package up with no flags. Any installed package answers true, not only this app,
     * and a NameNotFoundException maps to false.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Falls back to 0 when its own package is not found, so the boxed Integer is never null.
     */
    public static Integer getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static AppInfoRequest getAppVersionInfo(Context context) {
        AppInfoRequest request = new AppInfoRequest();
        // The label is resolved through the PackageManager, so it follows the device's locale.
        request.setName(context.getApplicationInfo().loadLabel(context.getPackageManager()).toString());
        request.setPackageName(context.getPackageName());
        return request;
    }
}
