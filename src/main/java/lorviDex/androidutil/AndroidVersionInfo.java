package lorviDex.androidutil;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import lorviDex.version.VersionInfo;

/**
 * The version name and code of the installed package.
 */
public final class AndroidVersionInfo extends VersionInfo {
    public AndroidVersionInfo(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = info.versionName;
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            version = "unknown";
        }
    }
}
