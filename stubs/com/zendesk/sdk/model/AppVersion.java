// Stands in for the Zendesk support SDK's AppVersion (com.zendesk:sdk, not served here): the host
// app's version name and code, read from the package manager.
package com.zendesk.sdk.model;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppVersion {
    private final String appVersionName;
    private final long appVersionCode;

    public AppVersion(Context context) {
        PackageInfo info = null;
        try {
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        appVersionName = info != null && info.versionName != null ? info.versionName : "";
        appVersionCode = info != null ? info.getLongVersionCode() : 0;
    }

    public String getAppVersionName() { return appVersionName; }

    public long getAppVersionCode() { return appVersionCode; }
}
