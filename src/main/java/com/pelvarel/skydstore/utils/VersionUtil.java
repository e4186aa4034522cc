/*
 * Reads versionName from the installed package's info; getPackageInfo throws NameNotFoundException
 * when the package is not found.
 */
package com.pelvarel.skydstore.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/** The app's version name from the manifest. */
public class VersionUtil {

    public static String getVersionName(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    }
}
