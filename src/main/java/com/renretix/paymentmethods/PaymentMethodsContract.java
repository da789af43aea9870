/*
 * Splits the screen into a passive View and a Presenter. The View shows lists, dialogs and
 * navigation; the Presenter receives every user action and child-screen result. The activity
 * forwards taps and onActivityResult outcomes to the Presenter, which answers through View calls
 * such as loadPayments, the select-button toggles and finishWithSuccess. Presenter is generic over
 * its BaseView so PresenterContract can bind it to a view type.
 */
package com.renretix.paymentmethods;

import com.renretix.baseui.deprecated.presenter.PresenterContract;
import com.renretix.baseui.deprecated.view.BaseView;
import com.renretix.models.models.payment.PaymentMethod;
import com.renretix.paymentmethods.paymentmethodlist.viewmodels.BasePaymentMethodListVM;
import com.renretix.paymentmethods.paymentmethodlist.viewmodels.PaymentMethodCCVM;
import com.renretix.paymentmethods.paymentmethodlist.viewmodels.PaymentMethodDeliveryVM;
import com.renretix.paymentmethods.paymentmethodlist.viewmodels.PaymentMethodQRVM;
import com.renretix.paymentmethods.paymentmethodlist.viewmodels.WebPayVM;
import com.renretix.paymentmethods.utils.QrPMBottomSheetConfiguration;

import java.util.List;

/**
 * The payment methods screen: the shop's methods and the user's cards as a list to choose from.
 */
public interface PaymentMethodsContract {

    interface View extends BaseView {

        /**
         * Rows and add-card visibility arrive in one call, so they change together.
         */
        void loadPayments(List<BasePaymentMethodListVM> models, boolean hasOnlinePayments);

        void enableSelectButton();

        void disableSelectButton();

        /** The choice is in the payment state: the screen closes with RESULT_OK. */
        void finishWithSuccess();

        /**
         * Unlike finishWithSuccess, leaves the result unset.
         */
        void goBack();

        void goToRequiredPaymentMethodFieldScreen();

        void navigateToCardChooser();

        void navigateToCreditCardForm(PaymentMethod paymentMethod, boolean hasOnlyOnlinePayments, boolean cardFormFwf);

        void showDeleteCreditCardDialog();

        void showErrorDialog();

        void showQRCodeDialog();

        /**
         * position is an adapter index into the list given to loadPayments.
         */
        void reloadItem(int position);

        void scrollToSelectedItem(int position);

        void showPMBottomSheet(QrPMBottomSheetConfiguration configuration);
    }

    interface Presenter<T extends BaseView> extends PresenterContract<T> {

        void onQrCodeClicked(PaymentMethodQRVM paymentMethodQRVM);

        void onDeleteCreditCardClicked(PaymentMethodCCVM paymentMethodCCVM);

        /**
         * The activity also calls an onOnlinePaymentClicked with a wallet view model on the
         * presenter class, which this interface does not declare.
         */
        void onOnlinePaymentClicked(PaymentMethodCCVM paymentMethodCCVM);

        void onDeliveryPaymentClicked(PaymentMethodDeliveryVM paymentMethodDeliveryVM);

        void onWebPayClicked(WebPayVM webPayVM);

        void navigateToOnlinePayment();

        void onSelectClicked();

        void onMercadoPagoAddedSuccessFully(PaymentMethod paymentMethod);

        void onAddCreditCardClicked();

        void onQrCodeExperimentClicked();

        void onEnterAmountClicked(PaymentMethodDeliveryVM paymentMethodDeliveryVM);

        /** The required-field screen closed with the field filled; ccSelected when a card was chosen. */
        void requiredFieldSuccess(boolean ccSelected);

        /**
         * Sent after onCancelSelectCreditCard when a card was chosen, or alone otherwise.
         */
        void requiredFieldCancelled();

        void onCancelSelectCreditCard();

        /**
         * origin is never null from the activity: a missing extra arrives as an empty string.
         */
        void onBackPressed(String origin);

        void setEdenred(boolean isEdenred);

        void onlinePaymentMethodAddedSuccess();

        void onCardFormSuccess();

        void displayCustomForm();

        void clearWalletState(String origin);

        void onConfirmDeleteCreditCard();

        void onResultWithQr();

        void showErrorMessage();

        void clearQrCode();
    }
}
