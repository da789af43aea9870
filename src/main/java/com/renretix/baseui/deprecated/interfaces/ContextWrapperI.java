package com.renretix.baseui.deprecated.interfaces;

/**
 * What a screen's view model needs from the app when its screen starts.
 */
public interface ContextWrapperI {

    boolean isAppboyEnabled();

    void onStart(String activityName);
}
