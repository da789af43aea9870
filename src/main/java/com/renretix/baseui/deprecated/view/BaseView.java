package com.renretix.baseui.deprecated.view;

/**
 * A screen of the older MVP screens, as its presenter sees it.
 */
public interface BaseView {

    /**
     * The service is unavailable: the screen shows so.
     */
    void processUnavailableError();

    void showProgressDialog();

    void cancelProgressDialog();
}
