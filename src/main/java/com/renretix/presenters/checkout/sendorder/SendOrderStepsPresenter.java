/*
 * Submits a checkout order through a chain of steps, each started directly by the previous step or
 * by a callback from a collaborator this class listens to. sendOrder stores the view and launcher
 * listener and starts the chain. The steps run in order: rejected-card reset, model validation,
 * recent-order check, terms check, payment tokenization or web-pay redirect with an optional
 * anti-fraud check, and marketing-campaign tracking. After these come the user update, optional
 * contact-less and green notes, and finally the capacity and cart lookups that feed the
 * cart-to-order conversion. Payment choices are read from the injected PaymentState, and tokens
 * obtained by callbacks are written into PaymentDataProvider for the conversion to read later. A
 * successful order clears both payment holders.
 */
package com.renretix.presenters.checkout.sendorder;

import com.renretix.activities.checkout.error.PaymentErrorReason;
import com.renretix.cart.service.CartManager;
import com.renretix.cart.service.contract.CartInfo;
import com.renretix.cart.service.repository.models.CartOrderData;
import com.renretix.checkout.businesslogic.entities.ErrorResult;
import com.renretix.checkout.businesslogic.entities.OrderBuilder;
import com.renretix.checkout.businesslogic.handlers.RecentlyOrderedDialogListener;
import com.renretix.checkout.businesslogic.viewmodels.CheckOutViewModel;
import com.renretix.checkout.businesslogic.viewmodels.ContactLessWidgetViewModel;
import com.renretix.checkout.businesslogic.viewmodels.GreenWidgetViewModel;
import com.renretix.checkout.tracking.CheckOutTrackingWrapper;
import com.renretix.commons.flows.joker.JokerHelper;
import com.renretix.commons.flows.tips.TipCheckoutHelper;
import com.renretix.di.java.PeyaKoinJavaComponent;
import com.renretix.models.checkout.CheckoutStateRepository;
import com.renretix.models.demandcapacity.DemandCapacityRepository;
import com.renretix.models.errors.ConnectionError;
import com.renretix.models.location.repositories.LocationDataRepository;
import com.renretix.models.models.Session;
import com.renretix.models.models.location.AgeRestriction;
import com.renretix.models.models.payment.CreditCard;
import com.renretix.models.models.payment.PaymentDataProvider;
import com.renretix.models.models.payment.PaymentMethod;
import com.renretix.models.models.payment.PaymentState;
import com.renretix.models.models.payment.TermsAndConditionsModel;
import com.renretix.models.models.payment.WebpayData;
import com.renretix.models.models.profile.User;
import com.renretix.models.models.profile.UserData;
import com.renretix.models.models.shopping.Shop;
import com.renretix.models.payments.callbacks.PaymentProviderTokenInfo;
import com.renretix.models.payments.repositories.OnlinePaymentTokenCallback;
import com.renretix.models.payments.repositories.OnlinePaymentTokenRepository;
import com.renretix.models.payments.repositories.PaymentDataRepository;
import com.renretix.models.results.CartToOrderResult;
import com.renretix.models.results.RegisterUpdateUserResult;
import com.renretix.models.shop.repository.ShopDataRepository;
import com.renretix.presenters.base.ErrorDialogConfiguration;
import com.renretix.presenters.base.Retriable;
import com.renretix.presenters.billing.task.PutUpdateUserTask;
import com.renretix.presenters.billing.task.PutUpdateUserTaskCallback;
import com.renretix.presenters.checkout.CheckOutContract;
import com.renretix.presenters.checkout.CheckOutLauncherEvents;
import com.renretix.presenters.checkout.recentlyordered.RecentlyOrderedValidator;
import com.renretix.presenters.checkout.validator.CheckOutValidator;
import com.renretix.presenters.terms.api.TermsAndConditionsComponent;
import com.renretix.presenters.terms.api.TermsAndConditionsDataManager;
import com.renretix.servicecore.helpers.IpAddressUtil;
import com.renretix.services.marketingcampaigntrackingmanager.MarketingCampaignTrackingManager;
import com.renretix.services.marketingcampaigntrackingmanager.MarketingCampaignTrackingWrapper;
import com.renretix.utils.BuildConfigUtils;
import com.renretix.utils.Preferences;

import io.reactivex.disposables.CompositeDisposable;

import java.text.SimpleDateFormat;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Lazy;
import kotlin.Unit;

import org.jetbrains.annotations.Nullable;

/**
 * Implements the listener interfaces it hands itself to: the recent-order validator, the
 * repeat-order dialog, the token repository, the tracking wrapper, the terms component and the
 * user-update task. Their results re-enter the step chain through the overrides below.
 */
public class SendOrderStepsPresenter
        implements RecentlyOrderedValidator.RecentlyOrderedListener, RecentlyOrderedDialogListener,
        MarketingCampaignTrackingManager.MarketingCampaignTrackingCallback, TermsAndConditionsDataManager.Callback,
        PutUpdateUserTaskCallback, OnlinePaymentTokenCallback {

    private Session session;
    private RegisterOrderResponsePresenter registerOrderResponsePresenter;
    private PutUpdateUserTask putUpdateUserTask;
    /**
     * Assigned only in sendOrder, and every step and most callbacks dereference it, so sendOrder
     * must be called before any other public entry point.
     */
    private CheckOutContract.View view;
    private CheckOutTrackingWrapper checkOutTrackingWrapper;
    /**
     * Incremented each time model validation fails and reported by trackTransactionClicked; it is
     * never reset here, so it accumulates across attempts made on the same instance.
     */
    private int errorCount;
    private RecentlyOrderedValidator recentlyOrderedValidator;
    private CheckoutSendOrderFailed checkoutSendOrderFailed;
    private OrderBuilder orderBuilder;
    private MarketingCampaignTrackingWrapper marketingCampaignTrackingWrapper;
    /**
     * Created lazily by getSubscriptions; clear() disposes the held subscriptions but leaves the
     * container usable for a later submission.
     */
    private CompositeDisposable subscriptionHandler;
    private TermsAndConditionsComponent termsAndConditionsComponent;
    private JokerHelper jokerHelper;
    private PaymentDataProvider paymentDataProvider;
    private PaymentDataRepository paymentDataRepository;
    private OnlinePaymentTokenRepository onlinePaymentTokenRepository;
    private DemandCapacityRepository demandCapacityRepository;
    private CheckOutValidator checkOutValidator;
    private LocationDataRepository locationDataRepository;
    private ShopDataRepository shopDataRepository;
    private CheckoutStateRepository checkoutStateRepository;
    private GreenWidgetViewModel greenWidgetViewModel;
    private CheckOutViewModel checkOutViewModel;
    private ContactLessWidgetViewModel contactLessWidgetViewModel;
    private TipCheckoutHelper tipCheckOutHelper;
    private CheckOutLauncherEvents checkOutLauncherEventsListener;

    private static final String MY_ORDERS_PATH = "/myOrders/";
    /**
     * These dependencies are resolved from the injection container the first time getValue() is
     * called, not when the presenter is constructed.
     */
    private Lazy<CartManager> cartManager = PeyaKoinJavaComponent.inject(CartManager.class);
    private Lazy<PaymentState> paymentState = PeyaKoinJavaComponent.inject(PaymentState.class);
    private Lazy<IpAddressUtil> ipAddressUtil = PeyaKoinJavaComponent.inject(IpAddressUtil.class);
    private Lazy<PaymentProviderTokenInfo> paymentProviderTokenInfo = PeyaKoinJavaComponent.inject(PaymentProviderTokenInfo.class);

    /**
     * Raised only when invokeSendOrder starts the final conversion and lowered once its response
     * or failure arrives, so it stays false during all the earlier validation and payment steps.
     */
    public AtomicBoolean isSendOrderRunning = new AtomicBoolean(false);

    public SendOrderStepsPresenter(final Session session,
                                   final RegisterOrderResponsePresenter registerOrderPresenter,
                                   final PutUpdateUserTask putUpdateUserTask,
                                   final CheckOutTrackingWrapper checkOutTrackingWrapper,
                                   final RecentlyOrderedValidator recentlyOrderedValidator,
                                   final CheckoutSendOrderFailed checkoutSendOrderFailed,
                                   final OrderBuilder orderBuilder,
                                   final MarketingCampaignTrackingWrapper marketingCampaignTrackingWrapper,
                                   final TermsAndConditionsComponent termsAndConditionsComponent,
                                   final JokerHelper jokerHelper,
                                   final PaymentDataRepository paymentDataRepository,
                                   final OnlinePaymentTokenRepository onlinePaymentTokenRepository,
                                   final DemandCapacityRepository demandCapacityRepository,
                                   final CheckOutValidator checkOutValidator,
                                   final CheckoutStateRepository checkoutStateRepository,
                                   final PaymentDataProvider paymentDataProvider,
                                   final GreenWidgetViewModel greenWidgetViewModel,
                                   final ContactLessWidgetViewModel contactLessWidgetViewModel,
                                   final TipCheckoutHelper tipCheckOutHelper
    ) {
        // These two repositories come from the injection container rather than from constructor
        // arguments.
        locationDataRepository = PeyaKoinJavaComponent.get(LocationDataRepository.class);
        shopDataRepository = PeyaKoinJavaComponent.get(ShopDataRepository.class);
        this.session = session;
        this.putUpdateUserTask = putUpdateUserTask;
        this.checkOutTrackingWrapper = checkOutTrackingWrapper;
        this.recentlyOrderedValidator = recentlyOrderedValidator;
        this.checkoutSendOrderFailed = checkoutSendOrderFailed;
        this.registerOrderResponsePresenter = registerOrderPresenter;
        this.orderBuilder = orderBuilder;
        this.marketingCampaignTrackingWrapper = marketingCampaignTrackingWrapper;
        this.termsAndConditionsComponent = termsAndConditionsComponent;
        this.jokerHelper = jokerHelper;
        this.paymentDataProvider = paymentDataProvider;
        this.paymentDataRepository = paymentDataRepository;
        this.onlinePaymentTokenRepository = onlinePaymentTokenRepository;
        this.demandCapacityRepository = demandCapacityRepository;
        this.checkOutValidator = checkOutValidator;
        this.checkoutStateRepository = checkoutStateRepository;
        this.paymentDataProvider = paymentDataProvider;
        this.greenWidgetViewModel = greenWidgetViewModel;
        this.contactLessWidgetViewModel = contactLessWidgetViewModel;
        this.tipCheckOutHelper = tipCheckOutHelper;
    }

    /**
     * Disposes pending tracking subscriptions and calls the token repository's clearing hook; it
     * does not lower isSendOrderRunning or reset any payment state.
     */
    public void clear() {
        getSubscriptions().clear();
        onlinePaymentTokenRepository.clearSpreedly();
    }

    /**
     * No recent order was found, so the chain continues straight to the terms step.
     */
    @Override
    public void didNotRecentlyOrder() { validateAddressStepThree(); }

    /**
     * Pauses the chain behind the repeat-order dialog; onRecentOrderAccept resumes it at the terms
     * step, while onRecentOrderCancel only dismisses the progress dialog.
     */
    @Override
    public void didRecentlyOrder() {
        view.showRepeatOrder(this);
    }

    /**
     * The payment method and card are captured now and carried through the capacity and cart-info
     * callbacks, while other PaymentState fields are read later, when the order data is built.
     */
    public void invokeSendOrder() {
        view.showProgressDialog();
        isSendOrderRunning.set(true);
        PaymentMethod paymentMethod = paymentState.getValue().getSelectedPaymentMethod();
        CreditCard creditCard =  paymentState.getValue().getSelectedCreditCard();
        demandCapacityRepository.getCheckCapacityFlag(
                capacity -> convertCartWithCapacityFlag(paymentMethod, creditCard, capacity)
        );
    }

    /**
     * Returns Unit.INSTANCE because it is the body of a lambda handed to a Kotlin callback that
     * expects a Unit-returning function; the cart info it requests is passed on to
     * convertCartToOrder.
     */
    private Unit convertCartWithCapacityFlag(PaymentMethod paymentMethod, CreditCard creditCard, Boolean capacity) {
        cartManager.getValue().getCartProductInfo(info -> convertCartToOrder(paymentMethod, creditCard, capacity, info));
        return Unit.INSTANCE;
    }

    /**
     * Tokenization failed: the failure is reported with the provider name (an empty string when
     * there is none), and the LOW_RISK suggestion modal ends the chain.
     */
    @Override
    public void onError(@Nullable String message) {
        paymentProviderTokenInfo
                .getValue()
                .sendFailureTokenizeInfo(getSelectedPaymentMethodName(), message);
        showSuggestionModal();
    }

    @Override
    public void onPreRetry() {
        view.showProgressDialog();
    }

    /**
     * A non-empty fingerprint is saved as the device id and the chain moves to marketing tracking.
     * A null or empty one sends it back to step five, which requests a payment token again.
     */
    @Override
    public void onRavelinSuccess(@Nullable String deviceFingerPrint) {
        if (deviceFingerPrint != null && !deviceFingerPrint.isEmpty()) {
            this.checkoutStateRepository.setDeviceId(deviceFingerPrint);
            validateMarketingStepSix();
        } else {
            validatePaymentMethodStepFive();
        }
    }

    @Override
    public void onRecentOrderAccept() { validateAddressStepThree(); }

    @Override
    public void onRecentOrderCancel() { view.cancelProgressDialog(); }

    /**
     * Called by the view after the web-pay flow and internally with an empty operation. For
     * example, an empty operation with a cart total of 0 is stored as both the pending operation
     * and the token, and the chain continues. An empty operation with a total of 150 shows the
     * warning dialog instead.
     */
    @Override
    public void onResumeWebPayFlow(String operation) {
        if (operation.isEmpty() && paymentState.getValue().getCartTotal() != 0) {
            onWebPayUrlError();
        } else {
            paymentDataProvider.setPendingOperation(operation);
            paymentDataProvider.setPaymentToken(operation);
            validateMarketingStepSix();
        }
    }

    /**
     * The provider card id becomes both the payment token and the user card token. The fingerprint
     * is only overwritten when non-null, so a previously stored value survives a null one.
     */
    @Override
    public void onSuccess(@Nullable final String providerCardId,
                          final @Nullable String deviceFingerPrint) {
        paymentDataProvider.setPaymentToken(providerCardId);
        paymentDataProvider.setUserCreditCardToken(providerCardId);
        if (deviceFingerPrint != null) {
            paymentDataProvider.setDeviceFingerPrint(deviceFingerPrint);
        }
        // Writes the id onto the selected card so that convertCartToOrder, which prefers the
        // card's provider id, sends this token.
        paymentState.getValue().getSelectedCreditCard().setProviderCardId(providerCardId);
        paymentProviderTokenInfo.getValue().sendSuccessfulTokenizeInfo(getSelectedPaymentMethodName(), providerCardId);
        verifyAntifraud();
    }

    /**
     * Stored tracking data counts the same as skipping tracking: both lead to step eight.
     */
    @Override
    public void onSuccessStore() { onMarketingCampaignSuccess(); }

    /**
     * Dismisses progress and warns the user; the chain stops here and does not reach the
     * conversion.
     */
    @Override
    public void onWebPayUrlError() {
        view.cancelProgressDialog();
        view.showSendOrderWarningDialog();
    }

    /**
     * The web-pay token is kept as the session transaction id. The chain then waits for the view
     * to finish the external flow and call onResumeWebPayFlow.
     */
    @Override
    public void onWebPayUrlSuccess(@Nullable WebpayData data) {
        session.setTransactionId(data.getToken());
        view.goThroughWebPayFlow(data, paymentState.getValue().getSelectedPaymentMethod());
    }

    /**
     * Sends age data only when the selected country's age restriction allows storing it. A
     * birthday takes precedence, and the of-age flag is sent only when it is true.
     */
    public void postUserUpdate() {
        if (session != null) {

            AgeRestriction ageRestriction = null;
            if (locationDataRepository.getSelectedCountry() != null) {
                ageRestriction = locationDataRepository.getSelectedCountry().getAgeRestriction();
            }
            if (ageRestriction != null && ageRestriction.getAgeValidationStoringAllowed()) {

                // Any exception is printed and swallowed, so a failed update never stops the order
                // that follows in sendOrderStepEight.
                try {
                    UserData data = new UserData();
                    if (session.getUserBirthday() != null) {
                        // The pattern quotes T and Z, so both appear literally and the time is
                        // formatted in the formatter's default time zone, e.g.
                        // 1990-05-01T00:00:00Z.
                        data.setBirth(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").format(session.getUserBirthday()));
                    } else if (session.getUserAgeValidationBinary() != null && session.getUserAgeValidationBinary()) {
                        data.setOfAge(session.getUserAgeValidationBinary());
                    }

                    // Also updates the in-memory session user so it matches what is sent.
                    if (session.getUser() != null) {
                        session.getUser().setData(data);
                    }

                    // The request carries a fresh User built from session fields instead of the
                    // session's own user object.
                    User temp = cloneUserToUpdate();
                    temp.setData(data);

                    // The task's success callback is a no-op and nothing waits for it, so the
                    // chain continues immediately.
                    putUpdateUserTask.execute(new PutUpdateUserTask.RequestValues(temp), this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Lets the response presenter map and show the error, falling back to a generic view error if
     * that throws. In both cases progress is dismissed and the failure is tracked with the error's
     * category.
     */
    public void processSendOrderError(ConnectionError error) {
        try {
            registerOrderResponsePresenter.handleError(
                    view,
                    ErrorResult.convertConnectionErrorToErrorResult(error)
            );
        } catch (Exception e) {
            view.onErrorSendOrder();
        }
        handleConvertToOrderError(error.getErrorCategory());
    }

    /**
     * Entry point for a submission: stores the view and launcher listener that all later steps and
     * callbacks use, then starts at step zero.
     */
    public void sendOrder(final CheckOutContract.View view,
                          final CheckOutLauncherEvents checkOutLauncherEventsListener) {
        this.view = view;
        this.checkOutLauncherEventsListener = checkOutLauncherEventsListener;
        validateRejectedStepZero();
    }

    /**
     * Builds an ErrorResult whose message and category are both LOW_RISK and routes it through the
     * presenter's normal order-error handling after hiding progress.
     */
    public void showSuggestionModal() {
        view.cancelProgressDialog();
        ErrorResult errorResult = new ErrorResult();
        errorResult.setMessage("LOW_RISK");
        errorResult.setErrorCategory("LOW_RISK");
        registerOrderResponsePresenter.onOrderError(view, errorResult);
    }

    /**
     * The result is only passed to getToken as its anti-fraud flag; verifyAntifraud checks just
     * the fingerprint provider.
     */
    private boolean hasAntifraud() {
        return hasRavelin() || hasDecisionManager();
    }

    private boolean hasDecisionManager() {
        return paymentDataRepository.hasAntiFraudDecisionManager();
    }

    /**
     * True only for a first order whose country code appears in the country's exit-poll list. For
     * example, code AA with list [BB, AA] gives true, and any non-first order gives false. The
     * loop keeps scanning after a match, which leaves the result unchanged.
     */
    private boolean hasExitPollEnabled() {
        boolean hasExitPollsEnabled = false;
        if (checkoutStateRepository.isFirstOrder() &&
                locationDataRepository.getCountryEnableExitPoll() != null) {
            for (int i = 0; i < locationDataRepository.getCountryEnableExitPoll().length; i++) {
                if (locationDataRepository.getCountryCode()
                        .equals(locationDataRepository.getCountryEnableExitPoll()[i])) {
                    hasExitPollsEnabled = true;
                }
            }
        }
        return hasExitPollsEnabled;
    }

    private boolean hasRavelin() {
        return paymentDataRepository.hasAntiFraudRavelin();
    }

    /**
     * Requests a token or web-pay URL only when the method type needs a provider callback and the
     * user is not paying from wallet balance alone. For example, a wallet balance with no selected
     * card skips straight to marketing tracking.
     */
    private void checkIfItGoesThroughSDK() {
        if (needsCallback() && (!paymentState.getValue().getPaymentWalletData().getUseWalletBalance()
                || paymentState.getValue().getSelectedCreditCard() != null)) {
            if (paymentState.getValue().getSelectedPaymentMethod().isWebPay()) {
                validateWebPayAmount();
            } else {
                onlinePaymentTokenRepository.getToken(
                        paymentState.getValue().getSelectedPaymentMethod(),
                        paymentState.getValue().getSelectedCreditCard(),
                        this,
                        hasAntifraud()
                );
            }
            // Returns because the chain continues from the token or URL callbacks instead of here.
            return;
        }
        validateMarketingStepSix();
    }

    /**
     * Copies profile fields from the session into a new User for the update request.
     */
    private User cloneUserToUpdate() {
        User user = new User();
        user.setId(session.getUserId());
        user.setName(session.getUserName());
        user.setMobile(session.getUserMobile());
        user.setAvatar(session.getUserAvatar());
        user.setLastName(session.getUserLastName());
        user.setNickname(session.getUserNickname());
        user.setIdentityCard(session.getUserIdentityCard());
        user.setReceivesNewsletter(session.isUserReceivesNewsletter());
        user.setReceivesReviewReminder(session.isUserReceivesReviewReminder());
        user.setReceivesPushNewsletter(session.isUserReceivesPushNewsletter());
        user.setReceivesPushReviewReminder(session.isUserReceivesPushReviewReminder());
        user.setReceivesPushOrderConfirmation(session.isUserReceivesPushOrderConfirmation());
        user.setOrderNotificationSMS(session.getUserOrderNotificationSMS());

        // SMS reception is enabled only when a non-empty mobile number exists.
        if (session.getUserMobile() != null && !session.getUserMobile().equals("")) {
            user.setReceiveSMS(true);
        } else {
            user.setReceiveSMS(false);
        }

        if (session.isUserFacebookAutoShare()) {
            user.setFacebookAutoShare(true);
        } else {
            user.setFacebookAutoShare(false);
        }
        return user;
    }

    /**
     * The token sent is the captured card's provider id when a card was selected, otherwise the
     * token stored earlier by onSuccess or onResumeWebPayFlow. Success and failure are routed to
     * the two handlers below.
     */
    private Unit convertCartToOrder(PaymentMethod paymentMethod, CreditCard creditCard, Boolean hasScheduledCapacity, CartInfo cartInfo) {
        cartManager.getValue().convertToOrder(
                new CartOrderData(cartInfo.cartGuid(),  paymentMethod.getId().intValue(),
                        paymentMethod.isOnline(), paymentMethod.getAmount(),
                        (creditCard != null) ? creditCard.getProviderCardId() : paymentDataProvider.getPaymentToken(),
                        paymentDataProvider.getDeviceFingerPrint(),
                        orderBuilder.orderToSend().order.data.getCard(),
                        orderBuilder.orderToSend().order.data.getRavelinData(),
                        orderBuilder.orderToSend().order.applicationVersion,
                        session.getUserIdentityCard(),
                        tipCheckOutHelper.getConfigurationId(),
                        tipCheckOutHelper.getTipAmount(),
                        ipAddressUtil.getValue().getLocalIpAddress(),
                        hasScheduledCapacity.booleanValue(),
                        checkoutStateRepository.getDynamicUserBilling(),
                        paymentState.getValue().getUseQrCode(),
                        paymentState.getValue().getPaymentIntent()
                ),
                () -> true,
                response -> onConvertToOrderResponse(response),
                error -> onConvertToOrderFailure(error)
        );
        return Unit.INSTANCE;
    }

    /**
     * Only a CartToOrderResult triggers tip tracking, saved-cart removal, countdown cancel and
     * completion. Tracking runs before the tip helper is cleared, and the running flag is lowered
     * for any response.
     */
    private Unit onConvertToOrderResponse(Object response) {
        if (response instanceof CartToOrderResult) {
            tipCheckOutHelper.trackingTipSubmitted();
            tipCheckOutHelper.clear();
            shopDataRepository.removeSavedCart();
            jokerHelper.cancelJokerCountDown(true);
            handleConvertToOrderResult((CartToOrderResult) response);
        }
        isSendOrderRunning.set(false);
        return Unit.INSTANCE;
    }

    /**
     * Lowers the running flag only after the error has been shown and tracked.
     */
    private Unit onConvertToOrderFailure(ConnectionError error) {
        processSendOrderError(error);
        isSendOrderRunning.set(false);
        return Unit.INSTANCE;
    }

    /**
     * The subscription is kept so clear() can dispose it. If starting tracking throws, the chain
     * continues as if tracking succeeded, so tracking never blocks the order.
     */
    private void invokeMarketingCampaignTracking() {
        try {
            getSubscriptions().add(marketingCampaignTrackingWrapper.retrieveAndStoreTrackingInformation(this));
        } catch (Exception exception) {
            onMarketingCampaignSuccess();
        }
    }

    private boolean isCardRejected() {
        CreditCard creditCard = paymentState.getValue().getSelectedCreditCard();
        return creditCard != null && creditCard.isRejected();
    }

    /**
     * Matches the provider name case-insensitively, so FAKE or Fake also count.
     */
    private boolean isProviderFake() {
        return paymentState.getValue().getSelectedCreditCard() != null
                && paymentState.getValue().getSelectedCreditCard().getProvider() != null
                && paymentState.getValue().getSelectedCreditCard().getProvider().equalsIgnoreCase("fake");
    }

    /**
     * Tracking is fetched only when the stored last tracking state is broadcast; any other state
     * goes straight to step eight.
     */
    private void marketingCampaignTracking() {
        if (Preferences.getLastTrackingState().equals("broadcast")) {
            invokeMarketingCampaignTracking();
        } else {
            onMarketingCampaignSuccess();
        }
    }

    /**
     * Lists the payment method types that need an asynchronous provider round-trip before the
     * order can be sent.
     */
    private boolean needsCallback() {
        return paymentState.getValue().getSelectedPaymentMethod().isDecidirType() ||
                paymentState.getValue().getSelectedPaymentMethod().isIngenicoType() ||
                paymentState.getValue().getSelectedPaymentMethod().isWebPay() ||
                paymentState.getValue().getSelectedPaymentMethod().isMercadoPagoType() ||
                paymentState.getValue().getSelectedPaymentMethod().isSpreedlyType();
    }

    private void onMarketingCampaignSuccess() {
        sendOrderStepEight();
    }

    /**
     * Notifies the response presenter first and only then clears the payment state and provider
     * data, so the presenter still sees them.
     */
    private void onOrderCompleted(Long orderId, boolean isFirstOrder, boolean exitPollEnabled) {
        registerOrderResponsePresenter.onSuccess(view, orderId, isFirstOrder, exitPollEnabled);
        paymentState.getValue().clearPaymentState();
        paymentDataProvider.clear();
        view.cancelProgressDialog();
    }

    /**
     * Runs the user update without waiting on it, then sends contact-less notes when both the flag
     * and the option are on. Each notes call waits for its callback before the next stage runs.
     */
    private void sendOrderStepEight() {
        postUserUpdate();

        if (checkoutStateRepository.isFwfContactLessDropOff() &&
                checkoutStateRepository.isContactLessOptionSelected()) {
            contactLessWidgetViewModel.sendNotesAndText(() -> addContactLessOrder());
        } else {
            greenWidgetSend();
        }

    }

    /**
     * Unit-returning adapter so this can be passed as a Kotlin callback that continues to the
     * green-widget stage.
     */
    private Unit addContactLessOrder() {
        greenWidgetSend();
        return Unit.INSTANCE;
    }

    /**
     * Unit-returning adapter that starts the final conversion once the green notes are sent.
     */
    private Unit addGreenConfigAndSend() {
        invokeSendOrder();
        return Unit.INSTANCE;
    }

    /**
     * Green notes are sent only when the feature flag is on and the widget is selected; otherwise
     * the conversion starts directly.
     */
    private void greenWidgetSend() {
        if (greenWidgetViewModel.isFwfEnabled() && greenWidgetViewModel.getStatus()) {
            greenWidgetViewModel.sendNotesAndGreen(() -> addGreenConfigAndSend());
        } else {
            invokeSendOrder();
        }
    }

    private CompositeDisposable getSubscriptions() {
        if (subscriptionHandler == null) {
            subscriptionHandler = new CompositeDisposable();
        }

        return subscriptionHandler;
    }

    private void handleConvertToOrderError(String error) {
        view.cancelProgressDialog();
        checkoutSendOrderFailed.trackCheckoutSendOrderFail(error);
    }

    /**
     * The first-order flag is stored before it is read back and before hasExitPollEnabled, which
     * depends on it.
     */
    private void handleConvertToOrderResult(CartToOrderResult result) {
        checkoutStateRepository.setFirstOrder(result.getData().isFirst());
        checkoutStateRepository.setSaveOrderDT(orderBuilder.orderToSend());
        checkoutStateRepository.setOrderId(result.getId());
        onOrderCompleted(result.getId(),
                checkoutStateRepository.isFirstOrder(),
                hasExitPollEnabled()
        );
    }

    private String getSelectedPaymentMethodName() {
        PaymentMethod selectedPaymentMethod = paymentState.getValue().getSelectedPaymentMethod();
        return (selectedPaymentMethod != null && selectedPaymentMethod.getPaymentProvider() != null) ?
                selectedPaymentMethod.getPaymentProvider() :
                "";
    }

    /**
     * Runs on every attempt before validation, so the reported errorCount is the number of earlier
     * failed validations.
     */
    private void trackTransactionClicked() {
        checkOutTrackingWrapper.transactionClicked(
                session,
                checkoutStateRepository.getSelectedShop(),
                errorCount,
                checkOutValidator.getErrorsAddressNotSubmitted(),
                paymentState.getValue().getSelectedVoucherCode(),
                checkoutStateRepository.getVoucherDiscount(),
                checkOutValidator.getErrorOnPayment() > 0,
                checkoutStateRepository.getDeliveryAddressType(),
                paymentState.getValue()
        );
    }

    private void validateAddressStepThree() {
        verifyMandatoryTermsAndConditions();
    }

    private void validateAntiFraudStepFour() {
        validatePaymentMethodStepFive();
    }

    /**
     * On failure, progress is dismissed, the error count is raised and the user is pointed to the
     * problem; the chain stops until sendOrder is called again.
     */
    private void validateLocalStepOne() {
        trackTransactionClicked();
        if (checkOutValidator.validateModel()) {
            validateRepeatOrderStepTwo();
        } else {
            view.cancelProgressDialog();
            errorCount++;
            checkOutValidator.hintErrorToUser(checkOutLauncherEventsListener);
        }
    }

    private void validateMarketingStepSix() {
        this.marketingCampaignTracking();
    }

    /**
     * In the demo build a card from the fake provider skips tokenization and goes straight to
     * marketing tracking.
     */
    private void validatePaymentMethodStepFive() {
        if (BuildConfigUtils.isDemoFlavor() && isProviderFake()) {
            validateMarketingStepSix();
        } else {
            checkIfItGoesThroughSDK();
        }
    }

    /**
     * A rejected card whose reason is neither insufficient funds nor other, compared
     * case-insensitively, has its payment state cleared. The chain continues to step one in every
     * case. This assumes a rejected card always has a reason.
     */
    private void validateRejectedStepZero() {
        if (isCardRejected() &&
                (!paymentState.getValue().getSelectedCreditCard().getRejectedReason().equalsIgnoreCase(
                        PaymentErrorReason.INSUFFICIENT_FUNDS.getReason()
                ) && !paymentState.getValue().getSelectedCreditCard().getRejectedReason().equalsIgnoreCase(
                        PaymentErrorReason.OTHER.getReason()
                ))) {
            paymentState.getValue().clearPaymentState();
        }

        validateLocalStepOne();
    }

    private void validateRepeatOrderStepTwo() {
        // The result arrives through didRecentlyOrder or didNotRecentlyOrder.
        recentlyOrderedValidator.validate(this, checkoutStateRepository.getSelectedShop());
    }

    /**
     * Requests a web-pay URL only for a positive total with a selected shop. A total of 0 resumes
     * with an empty operation and continues, while a positive total with no shop ends at the
     * warning dialog.
     */
    private void validateWebPayAmount() {
        Shop shop = checkoutStateRepository.getSelectedShop();
        if (paymentState.getValue().getCartTotal() > 0 && shop != null) {
            onlinePaymentTokenRepository.getWebPayUrl(
                shop.getId(),
                shop.getBusinessTypeId(),
                checkoutStateRepository.getCartResult().getGuid(),
                this
            );
        } else {
            onResumeWebPayFlow("");
        }
    }

    /**
     * With the fingerprint provider enabled, the chain waits for onRavelinSuccess or onError;
     * otherwise it continues to marketing tracking.
     */
    private void verifyAntifraud() {
        if (hasRavelin()) {
            onlinePaymentTokenRepository.checkRavelinAntiFraud(this);
        } else {
            validateMarketingStepSix();
        }
    }

    /**
     * Terms loaded without error but not checked stop the chain with a notification. When terms
     * are null the chain goes straight on.
     */
    private void verifyMandatoryTermsAndConditions() {
        if (checkoutStateRepository.getTermsAndConditions() != null
                && checkoutStateRepository.getTermsAndConditions().getError().isEmpty()
                && !checkoutStateRepository.isTermsAndConditionsChecked()) {
            view.showTermsAndConditionsNotification();
        } else {
            if (checkoutStateRepository.getTermsAndConditions() != null
                    && !checkoutStateRepository.getTermsAndConditions().getHaveLatestVersionAproved()
                    && checkoutStateRepository.getTermsAndConditions().getError().isEmpty()) {
                // Posts acceptance of the latest terms without waiting; its callbacks are no-ops,
                // so the chain continues whatever the outcome.
                termsAndConditionsComponent.postTermsAndConditions(this);
            }
            validateAntiFraudStepFour();
        }
    }

    /**
     * This callback and processUnavailableError do nothing, so errors reported through them
     * neither interrupt nor end the chain.
     */
    @Override
    public void onError(ErrorDialogConfiguration errorDialogConfiguration, Retriable retriable) { }

    @Override
    public void processUnavailableError() { }

    @Override
    public void onSuccessUpdateUser(RegisterUpdateUserResult result) {
        /*
        NOOP
         */
    }

    /**
     * Terms posting results are ignored, so accepting the latest terms never gates the order.
     */
    @Override
    public void onTermsAndConditionsFail() {
        /*
            NO-OP
         */
    }

    @Override
    public void onTermsAndConditionsSuccess(@Nullable TermsAndConditionsModel termsAndConditionsModel) {
        /*
            NO-OP
         */
    }
}
