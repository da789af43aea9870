/*
 * Checkout screen contract between a view and a presenter. View holds what the presenter can ask
 * the screen to do: progress, error and confirmation dialogs, rendering of cells and footer, and
 * navigation to payment, address, billing, web payment and shop screens. Presenter holds what the
 * screen reports back: resume, selections, taps, retries and dialog answers. Presenter is generic
 * over any BaseView through PresenterContract.
 */
package com.renretix.presenters.checkout;

import android.net.Uri;

import com.renretix.activities.checkout.CheckOutActionableBaseCellViewModel;
import com.renretix.baseui.deprecated.presenter.PresenterContract;
import com.renretix.baseui.deprecated.view.BaseView;
import com.renretix.checkout.businesslogic.handlers.RecentlyOrderedDialogListener;
import com.renretix.checkout.view.customviews.error.ErrorDataConfig;
import com.renretix.models.models.location.Address;
import com.renretix.models.models.payment.DeliveryType;
import com.renretix.models.models.payment.PaymentMethod;
import com.renretix.models.models.payment.WebpayData;
import com.renretix.models.models.shopping.DeliveryDate;
import com.renretix.models.models.shopping.Shop;
import com.renretix.presenters.checkout.header.CheckOutHeaderModel;

import java.util.ArrayList;
import java.util.List;

public interface CheckOutContract {

    /**
     * Extends BaseView; the two progress methods below are redeclared from it, so they keep
     * BaseView's signatures.
     */
    interface View extends BaseView {

        @Override
        void showProgressDialog();

        @Override
        void cancelProgressDialog();

        void disableVoucherButton();

        void changeVoucherButtonColor();

        void onErrorSendOrder();

        void showInvalidDeliveryDateDialog();

        void showGenericError();

        /**
         * The dialog's answer goes to the listener passed in, not back through the presenter.
         */
        void showRepeatOrder(RecentlyOrderedDialogListener listener);

        void showInsufficientAmountDialog();

        void goToDropOffNotes(Address address);

        void showInvalidDataError();

        void onErrorPhoneAddressInfo();

        void onErrorDeliveryInfo();

        void onErrorDeliveryTime();

        void onErrorLocation();

        void onErrorNotes();

        void onErrorBucketSize();

        void showPhoneDialog(String phone);

        void showDocumentDialog(String title, String message, boolean invalid);

        void showTrustScoreDialog();

        void showBadCardNumberDialog();

        void showBadSecurityCodeDialog();

        void showBadDateDialog();

        void getPreOrderDeliveryTime();

        void startPreOrderDeliveryTime(DeliveryDate preOrderDate);

        void showRestaurantOpensLaterDialog();

        void showMissingRestaurantConfigDialog();

        void showRestaurantClosedDialog();

        void showRequiresCallDialog();

        void onRequireCvv();

        /**
         * Each call hands over the full list of actionable cells and the header, so the view
         * renders from these two arguments.
         */
        void onLoadCheckOutConfigureOptions(List<CheckOutActionableBaseCellViewModel> actions, CheckOutHeaderModel header);

        void showSendOrder(boolean enabled);

        void goToRejectedPayments(final String paymentColorString);

        void showPaymentNotAuthorizedDialog();

        void showBadDataDialog();

        void updateCheckoutTicketSection();

        void goToUserNotificationConfiguration();

        void showOnlinePaymentErrorDialog(final String tittle, final String message, final boolean googlePlay, final boolean paypal, final boolean onlineOffline);

        void showOnlinePaymentError(final ErrorDataConfig errorDataConfig);

        /**
         * Unlike goToCheckOutSuccessfulWithError, this receives the order id and shop as well as
         * the flash flag.
         */
        void goToCheckOutSuccessful(final boolean flash, final long orderId, final Shop shop);

        void goToCheckOutSuccessfulWithError(final boolean flash);

        void showOnlyOnlinePaymentMethods(final DeliveryType deliveryType, final boolean flash);

        void loadInfoCard(final Shop shop);

        void goBack();

        void showNotification();

        void showSendOrderWarningDialog();

        void gotoShopList();

        void goThroughWebPayFlow(final WebpayData data, final PaymentMethod method);

        void goToEditCard(final PaymentMethod method, final boolean isOffline, final boolean isManual);

        void goToBillingConfiguration();

        void goToVerticalFilteredByCash(final Uri uri);

        void goToMenu();

        void showDeliveryTypeDialog(final boolean flash);

        /**
         * Takes a concrete ArrayList rather than a List, so callers must build that type.
         */
        void showDeliveryTimeDialog(final DeliveryType deliveryType, final ArrayList<DeliveryDate> deliveryDates, final String preorderTime);

        void setNoDeliveryTimeSelected();

        void showTermsAndConditionsNotification();

        void showAddressScreen();

        void showPreOrderNotAcceptedDialog();

        void showOnlinePaymentSuggestDialog(boolean showCancel);

        void showInsufficientFundsDialog(List<String> messages);

        void showVoucherWalletActivity();

        void refreshWalletWidget();

        void showStampsFailedDialog();

        /**
         * The three flags are passed through to the payment-methods screen as given.
         */
        void goToPaymentMethodsScreen(boolean baseUrl, boolean shouldSeeNoCashPayment, boolean shouldHandleSV);
    }

    /**
     * Bounded by BaseView, so an implementer can be bound to any view type that extends it, not
     * only this View.
     */
    interface Presenter<T extends BaseView> extends PresenterContract<T> {

        /**
         * Interface fields are implicitly public static final, so this value of 123 is shared by
         * every implementer and caller.
         */
        int CVV_REQUEST_CODE = 123;

        void onResume();

        void onPaymentMethodSelected();

        void onAddressSelected();

        void documentSelected(final String document);

        void deliveryTimeSelected(final DeliveryDate deliveryDate, final boolean flash);

        void deliveryTypeSelected(final DeliveryType deliveryType);

        void setNotes(final String notes);

        void noteSelected(final String note);

        void phoneSelected(final String phone);

        boolean validateAddress();

        void updateViewModel();

        /**
         * Takes a single message, while the overload below takes a list;
         * View.showInsufficientFundsDialog accepts only a list.
         */
        void prepareInsufficientFundsDialog(final String message);

        void updateFooter();

        void trackCheckoutLoaded();

        /**
         * Receives the value that the view collects after View.onRequireCvv.
         */
        void onCVVAdded(final String cvv);

        void sendNotesAndOrder();

        /**
         * This and the following three retry methods each repeat one request, named in their
         * method name.
         */
        void retrySendOrder();

        void retrySendDeliveryInfo();

        void retrySendDeliveryTime();

        void retrySendPhone();

        void cancelOnlineErrorDialog(final String tittle, final String message);

        void setVoucherSilentPush(final String suggest);

        void navigateToShopList(final String nameRest, final String transId);

        void onShowOfflinePaymentMethodsAlternative(final String title, final String message, final boolean onlineOffline);

        void onSendOrderFromOnlinePaymentError(final String tittle, final String message);

        void onShowAnyPaymentMethodsAlternative(final String tittle, final String message);

        void onResumeWebPayFlow(final String suggest);

        void onSendOrderClick();

        void onMinimumOrderNotReachClick();

        void prepareOnlinePaymentSuggestDialog(String message, boolean cancel);

        /**
         * List overload of prepareInsufficientFundsDialog, matching the argument type of
         * View.showInsufficientFundsDialog.
         */
        void prepareInsufficientFundsDialog(List<String> messages);

        void clearWalletState();
    }
}
