package com.renretix.baseui.deprecated.interfaces;

/**
 * Adds the app's context to crash reports.
 */
public interface FabricLogHelperI {

    void setDeepLinkFail(String url, String entryPointName, Exception exception);

    void updateContext();
}
