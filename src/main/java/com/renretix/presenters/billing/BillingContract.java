/*
 * Declares the two sides of the legacy billing form. The presenter receives the view's events:
 * checkbox, text changes and accept. It answers by filling, enabling, validating and clearing the
 * view's fields, or by moving on to checkout.
 */
package com.renretix.presenters.billing;

import com.renretix.baseui.deprecated.presenter.PresenterContract;
import com.renretix.baseui.deprecated.view.BaseView;
import com.renretix.models.models.profile.UserBilling;
import com.renretix.presenters.base.ErrorDialogConfiguration;
import com.renretix.presenters.base.Retriable;

/**
 * The billing data of an order (legacy form): whether the order is billed to a company, and the
 * company's name and number.
 */
public interface BillingContract {

    interface Presenter<T extends BaseView> extends PresenterContract<T> {

        /**
         * Called with the checkbox's new state; the view's fields follow it through
         * setEnableOrDisableFields.
         */
        void checkBoxBillingStateChange(boolean enabled);

        void clearText(CharSequence charSequence);

        /**
         * Receives the fields as typed, together with the checkbox state.
         */
        void onClickButtonAccept(String companyName, String companyNumber, boolean enabled);
    }

    interface View extends BaseView {

        void loadFields(UserBilling userBilling);

        void setEnableOrDisableFields(boolean enabled);

        void cleanErrors();

        void clearDocumentText(String companyNumber);

        void errorValidationCompanyName();

        /**
         * The message is passed as an int.
         */
        void errorValidationCompanyNumber(int message);

        void showLoading();

        void hideLoading();

        /**
         * The Retriable is what the error dialog's retry runs.
         */
        void onError(ErrorDialogConfiguration errorDialogConfiguration, Retriable retriable);

        void gotoCheckout();
    }
}
