// Stand-in for Xiaomi GetApps install-referrer (com.miui.referrer:homereferrer, not served): the details type the
// AppsFlyer SDK reads. The stand-in client never connects, so none is ever made.
package com.miui.referrer.api;

public class GetAppsReferrerDetails {
    public String getInstallReferrer() { return null; }
    public String getInstallVersion() { return null; }
    public long getReferrerClickTimestampSeconds() { return 0; }
    public long getInstallBeginTimestampSeconds() { return 0; }
    public long getReferrerClickTimestampServerSeconds() { return 0; }
    public long getInstallBeginTimestampServerSeconds() { return 0; }
}
