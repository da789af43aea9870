package com.renretix.presenters.terms;

import com.renretix.baseui.deprecated.presenter.PresenterContract;
import com.renretix.baseui.deprecated.view.BaseView;

/**
 * The terms and conditions screen: the presenter builds the terms page's address for the selected
 * country and city, and the screen shows it.
 */
public interface TermsAndConditionsInterface {

    interface Presenter<T extends BaseView> extends PresenterContract<T> {

        void initPresenter(T view);

        void getTermsURL();
    }

    interface View extends BaseView {

        void setTermsURL(String url);
    }
}
