/*
 * Turns the result of a send-order request into view navigation, dialogs and tracking for the
 * checkout screen. On success it records tracking, resets session and checkout state, and then
 * either sends a pending donation or opens the success screen. On error it first fetches the
 * ERROR_MANNERS feature flag and stores whether error modals are enabled in the checkout state
 * repository. Only after that does it route the stored error to the online-payment error UI or to
 * a message-specific dialog. The view and the error stay in fields between onOrderError and the
 * asynchronous flag callback. The navigate methods act only while error modals are enabled.
 */
package com.renretix.presenters.checkout.sendorder;

import android.net.Uri;

import com.google.common.base.Strings;
import com.renretix.baseui.utils.DeeplinkUtils;
import com.renretix.checkout.businesslogic.entities.ErrorResult;
import com.renretix.checkout.businesslogic.handlers.PaymentOnlineErrorCallback;
import com.renretix.checkout.tracking.CheckOutTrackingWrapper;
import com.renretix.checkout.view.customviews.PaymentErrorGenerator;
import com.renretix.checkout.view.customviews.error.ErrorDataConfig;
import com.renretix.commons.flows.donations.DonationCheckoutInteraction;
import com.renretix.commons.flows.donations.DonationCheckoutManager;
import com.renretix.di.java.PeyaKoinJavaComponent;
import com.renretix.funwithflags.Features;
import com.renretix.fwf.businesslogic.entities.FwfFeature;
import com.renretix.fwf.businesslogic.executor.FwfExecutor;
import com.renretix.models.checkout.CheckoutStateRepository;
import com.renretix.models.fwf.FwfResult;
import com.renretix.models.location.repositories.LocationDataRepository;
import com.renretix.models.models.Session;
import com.renretix.models.models.joker.JokerFlow;
import com.renretix.models.models.payment.PaymentDataProvider;
import com.renretix.models.models.payment.PaymentState;
import com.renretix.presenters.base.ErrorDialogConfiguration;
import com.renretix.presenters.base.Retriable;
import com.renretix.presenters.checkout.CheckOutContract;
import com.renretix.utils.payment.PaymentMethodUtils;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Lazy;
import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

/**
 * Also acts as the PaymentOnlineErrorCallback that is handed to the error generator, so actions in
 * the online-payment modal come back into the navigate methods and trackErrorActionExecuted.
 */
public class RegisterOrderResponsePresenter implements IRegisterOrderResponsePresenter, PaymentOnlineErrorCallback {

    private RegisterOrderResponseTrackingManager registerOrderResponseTrackingManager;
    private Session session;
    /**
     * These lazy dependencies are resolved on their first getValue call, while the fields
     * initialised with get are resolved when the presenter is constructed.
     */
    private Lazy<DonationCheckoutInteraction> donationCheckoutInteractionLazy = PeyaKoinJavaComponent.<DonationCheckoutInteraction>inject(DonationCheckoutInteraction.class);
    private Lazy<DonationCheckoutManager> donationCheckOutManagerLazy = PeyaKoinJavaComponent.<DonationCheckoutManager>inject(DonationCheckoutManager.class);
    private PaymentErrorGenerator paymentErrorGenerator;
    /**
     * errorResult is set by onOrderError. view is set by onOrderError, onSuccess and
     * processOrderError. The parameterless handleError and the navigate methods read these fields,
     * so they must be set before the flag callback or a modal action arrives.
     */
    private ErrorResult errorResult;
    private CheckOutContract.View view;
    private CheckoutStateRepository checkoutStateRepository;
    private PaymentDataProvider paymentDataProvider = PeyaKoinJavaComponent.get(PaymentDataProvider.class);
    private FwfExecutor fwfExecutor;
    private Lazy<PaymentState> paymentState = PeyaKoinJavaComponent.<PaymentState>inject(PaymentState.class);
    private LocationDataRepository locationDataRepository = PeyaKoinJavaComponent.<LocationDataRepository>get(LocationDataRepository.class);
    private CheckOutTrackingWrapper checkOutTrackingWrapper;

    public RegisterOrderResponsePresenter(Session session,
                                          RegisterOrderResponseTrackingManager registerOrderResponseTrackingManager,
                                          PaymentErrorGenerator paymentErrorGenerator,
                                          FwfExecutor fwfExecutor,
                                          CheckoutStateRepository checkoutStateRepository,
                                          CheckoutSendOrderFailed checkoutSendOrderFailed,
                                          CheckOutTrackingWrapper checkOutTrackingWrapper) {
        this.session = session;
        this.checkOutTrackingWrapper = checkOutTrackingWrapper;
        this.registerOrderResponseTrackingManager = registerOrderResponseTrackingManager;
        this.paymentErrorGenerator = paymentErrorGenerator;
        this.checkoutStateRepository = checkoutStateRepository;
        this.fwfExecutor = fwfExecutor;
    }

    @Override
    public void onOrderError(CheckOutContract.View view, ErrorResult errorResult) {
        this.errorResult = errorResult;
        this.view = view;

        // Requests only the ERROR_MANNERS flag, with false as its default. The error is not shown
        // here; showing it waits for the flag result in onFwfResponse.
        ArrayList<FwfFeature> features = new ArrayList<>();

        FwfFeature introFeature = new FwfFeature(Features.ERROR_MANNERS.getValue(), false);
        features.add(introFeature);

        fwfExecutor.getListFeatures(features, true, fwfFeatures -> onFwfFeaturesLoaded(fwfFeatures));
    }

    @Override
    public void onGeneralError(CheckOutContract.View view, ErrorDialogConfiguration errorDialogConfiguration, Retriable retriable) {

    }

    @Override
    public void onSuccess(CheckOutContract.View view, Long orderId, boolean isPollable, boolean hasDonation) {
        this.view = view;
        // Tracking runs before the success flow. The tracking manager swallows its own exceptions,
        // so a tracking failure does not stop the navigation below.
        registerOrderResponseTrackingManager.handleOrderSuccessFulTracking(orderId, isPollable);
        processOrderSuccessful(hasDonation, orderId);
    }

    @Override
    public void navigateToEditCreditCardInfo() {
        // This depends on the flag that onFwfResponse stored. When modals are disabled the call
        // does nothing.
        if (checkoutStateRepository.isErrorModalsEnabled()) {
            view.goToEditCard(paymentState.getValue().getSelectedPaymentMethod(),
                    checkoutStateRepository.getSelectedShop().hasOnlyOnlinePayment(), true);
        }
    }

    @Override
    public void navigateToVerticalStore() {
        if (checkoutStateRepository.isErrorModalsEnabled()) {
            Uri deeplink = DeeplinkUtils.buildVerticalShopDeeplink(
                    checkoutStateRepository.getSelectedShop().getBusinessTypeId(), "domicilios");
            view.goToVerticalFilteredByCash(deeplink);
        }
    }

    @Override
    public void navigateToPaymentMethods(@NotNull String paymentMethod) {
        if (checkoutStateRepository.isErrorModalsEnabled()) {
            // Saves the given method string on the selected credit card as its rejected reason
            // before the rejected-payments screen opens.
            paymentState.getValue().getSelectedCreditCard().setRejectedReason(paymentMethod);
            view.goToRejectedPayments(paymentMethod);
        }
    }

    @Override
    public void trackErrorActionExecuted(@NotNull ErrorResult errorResult, @NotNull String actionText) {
        if (checkoutStateRepository.isErrorModalsEnabled()) {
            registerOrderResponseTrackingManager.trackOnlinePaymentModalClosed(checkoutStateRepository.getSelectedShop(),
                    errorResult.getErrorCategory(), errorResult.getErrorDetail(), actionText);
        }
    }

    /**
     * Bridges the Kotlin callback from getListFeatures to onFwfResponse.
     */
    private Unit onFwfFeaturesLoaded(HashMap<String, FwfResult> fwfFeatures) {
        onFwfResponse(fwfFeatures);
        return null;
    }

    private void onFwfResponse(@NotNull HashMap<String, FwfResult> fwfFeatures) {
        // When the map is null, empty or has no ERROR_MANNERS key, nothing happens: the error
        // stored by onOrderError is not shown and cancelProgressDialog is not called.
        if (fwfFeatures != null && !fwfFeatures.isEmpty() && fwfFeatures.containsKey(Features.ERROR_MANNERS.getValue())) {
            FwfResult fwfResult = fwfFeatures.get(Features.ERROR_MANNERS.getValue());
            checkOutTrackingWrapper.trackEventFwf(fwfResult);
            // The flag is stored before handleError, so processOrderError and any later modal
            // actions read the current value.
            checkoutStateRepository.setErrorModalsEnabled(fwfResult.isEnabled());
            handleError();
        }
    }

    /**
     * Used by callers that pass the view and the error directly. Unlike the parameterless
     * handleError, it sends no checkoutClickedFailed event. A non-empty error category selects the
     * online-payment check, and any exception is printed and swallowed.
     */
    public void handleError(CheckOutContract.View view, ErrorResult errorResult) {
        try {
            view.cancelProgressDialog();
            if (errorResult != null && !Strings.isNullOrEmpty(errorResult.getErrorCategory())) {
                processOrderError(view, errorResult, true);
            } else {
                processOrderError(view, errorResult, false);
            }
        } catch (Exception er) {
            er.printStackTrace();
        }
    }

    /**
     * Works on the view and the error that onOrderError saved. With a null errorResult,
     * processOrderError only counts the error, then getMessage throws at the tracking call and the
     * catch prints the exception, so no failure event is sent.
     */
    private void handleError() {
        try {
            view.cancelProgressDialog();
            if (errorResult != null && !Strings.isNullOrEmpty(errorResult.getErrorCategory())) {
                processOrderError(view, errorResult, true);
            } else {
                processOrderError(view, errorResult, false);
            }
            checkOutTrackingWrapper.checkoutClickedFailed(session, checkoutStateRepository.getSelectedShop(), errorResult.getMessage(), "0", paymentState.getValue(), checkoutStateRepository.getSelectedDeliveryTime());
        } catch (Exception er) {
            er.printStackTrace();
        }
    }

    public void processOrderError(CheckOutContract.View view, ErrorResult errorResult, boolean isOnlinePaymentError) {
        this.view = view;
        // Each call raises the repository's error count by one, whether or not anything is shown.
        checkoutStateRepository.setErrorCount(checkoutStateRepository.getErrorCount() + 1);
        // The online-payment route needs the caller's flag, a non-null error with a non-null
        // category, and a message of LOW_RISK or HIGH_RISK. For example, a set category with the
        // message NOT_AUTHORIZED fails this check, goes to handleNormalResult and shows the
        // not-authorized dialog.
        if (hasOnlinePaymentError(isOnlinePaymentError, errorResult)) {
            // The detail is rewritten before it is used by the modal, the plain dialog and the
            // tracking call below.
            errorResult.setErrorDetail(PaymentMethodUtils.transformErrorResultValue(errorResult));
            if (checkoutStateRepository.isErrorModalsEnabled()) {
                // Passes this presenter as the callback and marks the selected card as rejected
                // before the modal is shown.
                ErrorDataConfig errorDataConfig = paymentErrorGenerator.createErrorData(errorResult, this);
                paymentState.getValue().getSelectedCreditCard().setRejected(true);
                this.view.showOnlinePaymentError(errorDataConfig);
            } else {
                this.view.showOnlinePaymentErrorDialog(errorResult.getMessage(), errorResult.getErrorDetail(),
                        checkoutStateRepository.getSelectedShop().hasOnlyOnlinePayment(),
                        checkoutStateRepository.getSelectedShop().acceptCashAsPaymentMethod(),
                        false);
            }
            // The opened-error event fires on both branches, with the rewritten detail.
            registerOrderResponseTrackingManager.trackOnlineErrorOpened(checkoutStateRepository.getSelectedShop(), errorResult.getErrorCategory(), errorResult.getErrorDetail());
        } else {
            // An error without a message shows nothing and is only counted.
            if (errorResult != null && errorResult.getMessage() != null) {
                handleNormalResult(view, errorResult);
            }
        }
    }

    private void handleNormalResult(CheckOutContract.View view, ErrorResult errorResult) {
        // Several codes share a dialog. RST_NOT_ONLINE and RST_CLOSED both show the
        // restaurant-closed dialog, and INVALID_COUNTRY and BAD_OTHER both show the bad-data
        // dialog.
        switch (errorResult.getMessage()) {
            case "USR_INVALID_MOBILE":
                view.goToUserNotificationConfiguration();
                break;
            case "BAD_CARD_NUMBER":
                view.showBadCardNumberDialog();
                break;
            case "INVALID_COUNTRY":
                view.showBadDataDialog();
                break;
            case "NOT_AUTHORIZED":
                view.showPaymentNotAuthorizedDialog();
                break;
            case "BAD_SECURITY_CODE":
                view.showBadSecurityCodeDialog();
                break;
            case "ERROR_ORDER_TIME_SLOT_FULL":
                view.onErrorBucketSize();
                break;
            case "RST_NOT_ONLINE":
                view.showRestaurantClosedDialog();
                break;
            case "MISSING_RESTAURANT_CONFIG":
                view.showMissingRestaurantConfigDialog();
                break;
            case "RST_CLOSED":
                view.showRestaurantClosedDialog();
                break;
            case "BAD_OTHER":
                view.showBadDataDialog();
                break;
            case "RST_NO_PREORDER":
                view.showPreOrderNotAcceptedDialog();
                break;
            case "REQUIRES_CALL":
                view.showRequiresCallDialog();
                break;
            case "ORDER_INVALID_DATA":
                view.showInvalidDataError();
                break;
            case "ORD_INVALID_DELIVERY_DATE":
                view.showInvalidDeliveryDateDialog();
                break;
            case "USR_INVALID_IDENTITYCARD":
                // The flag passed to the document dialog is true only when the selected shop's
                // channels include 152. It is passed together with the stored user document and
                // the country code.
                boolean hasDocumentNumber = checkoutStateRepository.getSelectedShop().getChannels().contains(152);
                view.showDocumentDialog(checkoutStateRepository.getSelectedUserDocument(), locationDataRepository.getCountryCode(), hasDocumentNumber);
                break;
            case "TRUST_SCORE_ERROR":
                view.showTrustScoreDialog();
                break;
            case "STAMPS_FAIL":
                this.view.showStampsFailedDialog();
                break;
            case "BAD_DATE":
                view.showBadDateDialog();
                break;
            case "RST_OPENS_LATER":
                view.showRestaurantOpensLaterDialog();
                break;
            case "INSUFFICIENT_FUNDS":
                view.showInsufficientFundsDialog(errorResult.getMessageList());
                break;
            case "INSUFICIENT_AMOUNT":
                view.showInsufficientAmountDialog();
                break;
            // Any message not listed above is handled by continueHandleNormalResult.
            default:
                continueHandleNormalResult(view, errorResult);
                break;
        }
    }

    /**
     * Records the failure as a voucher rejection. It raises the tracking manager's voucher error
     * count, appends the currently selected voucher code to its rejected list, and then tells the
     * view that sending failed. The count and the list are later sent with the
     * transaction-complete event.
     */
    private void continueHandleNormalResult(CheckOutContract.View view, ErrorResult errorResult) {
        boolean showNegative = true;
        if (errorResult.getMessage().equals("INSUFFICIENT_FUNDS")) {
            showNegative = false;
            view.showInsufficientFundsDialog(errorResult.getMessageList());
        }
        if (showNegative) {
            registerOrderResponseTrackingManager.setVoucherErrorCount(registerOrderResponseTrackingManager.getVoucherErrorCount() + 1);
            registerOrderResponseTrackingManager.getRejectedVoucherList().add(paymentState.getValue().getSelectedVoucherCode());
            this.view.onErrorSendOrder();
        }
    }

    /**
     * The flag and the null checks run first, so a null errorResult returns false before any
     * method is called on it.
     */
    private boolean hasOnlinePaymentError(boolean isOnlinePaymentError, ErrorResult errorResult) {
        return isOnlinePaymentError &&
                errorResult != null && errorResult.getErrorCategory() != null
                && (errorResult.getMessage().equals("LOW_RISK") || errorResult.getMessage().equals("HIGH_RISK"));
    }

    private void processOrderSuccessful(boolean hasDonation, long orderId) {
        try {
            // The SMS flag is true only when the mobile number is non-null and not empty.
            if (session.getUserMobile() != null) {
                session.setUserReceiveSMS(!session.getUserMobile().equals(""));
            } else {
                session.setUserReceiveSMS(false);
            }

            checkoutStateRepository.setEnteredUserDocument(null);

            // The joker flow is marked finished and its offers cleared only when joker was
            // available for this session.
            if (session.isJokerAvailable()) {
                JokerFlow.Companion.setFinished(true);
                session.setJokerOffersResult(null);
            }

            // When the donation manager holds a donation, the order id goes to the donation
            // interaction and no navigation happens here. Otherwise the success screen opens with
            // the selected shop. The hasDonation argument is passed through separately from the
            // manager's own check.
            if (donationCheckOutManagerLazy.getValue().hasDonation()) {
                donationCheckoutInteractionLazy.getValue().sendDonation(orderId, hasDonation);
            } else {
                view.goToCheckOutSuccessful(hasDonation, orderId, checkoutStateRepository.getSelectedShop());
            }
        } catch (Exception ex) {
            view.goToCheckOutSuccessfulWithError(hasDonation);
        }
    }


}
