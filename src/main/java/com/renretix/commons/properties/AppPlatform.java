package com.renretix.commons.properties;

/**
 * The brand an app build belongs to: its platform name (as isThisPlatform compares it) and the scheme
 * of its internal deep links ("internal-" + scheme, see Flow).
 */
public enum AppPlatform {
    PEYA("peya", "renretix"),
    DOMI("domi", "domicilios"),
    APP24("app24", "appetito24");

    private final String platform;
    private final String internalDeeplinkScheme;

    AppPlatform(String platform, String internalDeeplinkScheme) {
        this.platform = platform;
        this.internalDeeplinkScheme = internalDeeplinkScheme;
    }

    public String getPlatform() {
        return platform;
    }

    public String getInternalDeeplinkScheme() {
        return internalDeeplinkScheme;
    }
}
