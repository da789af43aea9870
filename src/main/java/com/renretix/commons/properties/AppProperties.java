package com.renretix.commons.properties;

/**
 * What the running build is: brand, flavour, version, device ids and names the services send.
 */
public interface AppProperties {

    String appDBName();

    String appParamId();

    String getAppName();

    int getAppNotificationIcon();

    AppPlatform getAppPlatform();

    boolean isThisPlatform(AppPlatform platform);

    String getDeviceId();

    String getDeviceIdLegacy();

    String getDeviceData();

    String getSolidityFlavor();

    long getVersionCode();

    String getVersionName();

    boolean isAppDebug();

    boolean isDemoFlavor();

    boolean isNightFlavor();

    boolean shouldCallConfig();
}
