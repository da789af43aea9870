package com.renretix.baseui.deprecated.presenter;

import com.renretix.baseui.deprecated.view.BaseView;

/**
 * An MVP presenter: its screen hands itself in with start and takes itself away with dropView.
 */
public interface PresenterContract<T extends BaseView> {

    void start(T view);

    void dropView();
}
