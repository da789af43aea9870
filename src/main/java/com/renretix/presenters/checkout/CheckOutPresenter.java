/*
 * Presents a checkout screen: it turns view events into cart updates through CartManager, keeps
 * the user's choices in CheckoutStateRepository and PaymentState, and after each change rebuilds
 * the cell list and header through updateTableView. Every view call goes through safeView, so
 * results that arrive after dropView has nulled the view are dropped. start attaches the view;
 * onResume asks for feature flags, and their list response (onFwfResponse) runs initDeliveryType,
 * initPreOrderTimes and then loadCheckoutState, which does work only once the wallet-message flag
 * has set vouchersFetched. Cart updates are asynchronous, and each has a success and an error
 * callback that hides the progress dialog or chains the next step, as in sendNotesAndOrder, then
 * onNotesUpdated, then sendOrder handing off to SendOrderStepsPresenter. setCheckoutViewModel must
 * be called before a delivery-type change reaches resetDeliveryTime, which reads the view model.
 */
package com.renretix.presenters.checkout;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renretix.baseui.deprecated.presenter.BasePresenter;
import com.renretix.cart.service.CartErrorTypes;
import com.renretix.cart.service.CartErrorUtilsKt;
import com.renretix.cart.service.CartManager;
import com.renretix.cart.service.extension.CartExtension;
import com.renretix.cart.service.implementation.session.utils.DeliveryTimeHelper;
import com.renretix.cart.service.repository.models.DeliveryDateRequest;
import com.renretix.cart.service.repository.models.GetCartResult;
import com.renretix.cart.service.repository.type.PreOrderVersion;
import com.renretix.checkout.businesslogic.entities.CheckoutFwfFeatures;
import com.renretix.checkout.businesslogic.tracking.CheckOutStateEvent;
import com.renretix.checkout.businesslogic.tracking.CheckoutEvent;
import com.renretix.checkout.businesslogic.tracking.CheckoutTrackingHandler;
import com.renretix.checkout.businesslogic.viewmodels.CheckOutViewModel;
import com.renretix.checkout.extensions.CheckoutExtension;
import com.renretix.checkout.tracking.CheckOutTrackingWrapper;
import com.renretix.commons.flows.donations.DonationCheckoutManager;
import com.renretix.commons.flows.joker.JokerHelper;
import com.renretix.commons.flows.tips.TipCheckoutHelper;
import com.renretix.commons.flows.useractivation.UserActivationFlows;
import com.renretix.detail.businesslogic.datasource.DemandCapacityDataSource;
import com.renretix.di.java.PeyaKoinJavaComponent;
import com.renretix.donation.businesslogic.DonationFwfFeatures;
import com.renretix.fintech_checkout.infraestructure.FintechCheckoutFwfFeatures;
import com.renretix.funwithflags.Features;
import com.renretix.fwf.businesslogic.entities.FwfFeature;
import com.renretix.fwf.businesslogic.executor.FwfExecutor;
import com.renretix.handlers.gtmtracking.gtmconstants.EventValues;
import com.renretix.models.checkout.CheckoutStateRepository;
import com.renretix.models.demandcapacity.DemandCapacityRepository;
import com.renretix.models.errors.ConnectionError;
import com.renretix.models.fwf.FwfResult;
import com.renretix.models.location.repositories.LocationDataRepository;
import com.renretix.models.models.Session;
import com.renretix.models.models.location.Address;
import com.renretix.models.models.payment.CreditCard;
import com.renretix.models.models.payment.DeliveryType;
import com.renretix.models.models.payment.PaymentMethod;
import com.renretix.models.models.payment.PaymentState;
import com.renretix.models.models.shopping.CurrentState;
import com.renretix.models.models.shopping.DeliveryDate;
import com.renretix.models.models.shopping.Shop;
import com.renretix.models.payments.repositories.AuthorizationAndCaptureCallback;
import com.renretix.models.payments.repositories.OnlinePaymentTokenRepository;
import com.renretix.models.payments.repositories.PaymentMethodsRepository;
import com.renretix.models.payments.repositories.PaymentStateRepository;
import com.renretix.models.results.ValidateCoordinatesResult;
import com.renretix.paymentmethods.presenter.PaymentMethodsCCDataHelper;
import com.renretix.presenters.checkout.cellbuilder.CheckOutTablePresentationMaker;
import com.renretix.presenters.checkout.checkoutcontextwrapper.CheckOutContextWrapper;
import com.renretix.presenters.checkout.header.CheckOutHeaderMaker;
import com.renretix.presenters.checkout.header.CheckOutHeaderModel;
import com.renretix.presenters.checkout.sendorder.SendOrderStepsPresenter;
import com.renretix.servicecore.internal.scheduler.TaskScheduler;
import com.renretix.utils.DoubleHelper;

import fwfd.com.fwfsdk.FunWithFlags;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Lazy;
import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

/**
 * Serves three roles at once: the screen's contract presenter, the receiver of launcher results
 * (CVV, notes, phone, document, delivery type and time), and the receiver of header events,
 * because the constructor registers this instance with CheckOutHeaderMaker.
 */
@Deprecated
public class CheckOutPresenter extends BasePresenter
        implements CheckOutContract.Presenter<CheckOutContract.View>, CheckOutLauncherEvents, CheckOutHeaderModel.HeaderEvents {
    /**
     * A latitude or longitude equal to exactly 0 is read as no location. validateAddress and
     * getAddressPoint fall back to the repository coordinates only when both differ from this
     * value.
     */
    private static final double ZERO_VALUE = 0d;
    /**
     * An A/B flag counts as on only when it is enabled and its variation string equals this key.
     * The two keys below work the same way for the voucher colour and contact-less flags.
     */
    private final static String CHECKOUT_REVAMP_DETAIL_AB_VARIATION_KEY = "Variation1";
    private final static String AND_VOUCHER_COLOR_RED_VARIATION_KEY = "Variation1";
    private final static String AND_CHECKOUT_CORONAEMERGENCY_VARIATION_KEY = "Variation1";
    /**
     * User attribute written on the flag SDK's user before the donation feature is requested, so
     * that feature is evaluated against the card type chosen for this checkout.
     */
    private final static String ATTR_USER_CARD_TYPE_SELECTED = "cardTypeSelected";

    /**
     * Set in start and nulled in dropView. It is read through safeView, so callbacks that land
     * after the screen is gone do nothing.
     */
    @Nullable
    private CheckOutContract.View view;

    /**
     * Supplied from outside through setCheckoutViewModel. resetDeliveryTime(boolean) reads it to
     * reload the shop after a delivery-type change, so it must be set before that path runs.
     */
    private CheckOutViewModel checkOutViewModel;

    /**
     * Resolved on the first getValue, which happens in updateTableView when the cell list is first
     * built.
     */
    private Lazy<CheckOutTablePresentationMaker> tablePresentationMaker = PeyaKoinJavaComponent.inject(CheckOutTablePresentationMaker.class);

    /**
     * Last delivery type sent to the cart, written before the cart answers. applyDeliveryType
     * compares against it to skip repeats, retrySendDeliveryInfo resends it, and
     * showDeliveryTimeSelector passes it to the time dialog.
     */
    private DeliveryType deliveryType;
    /**
     * Last date chosen in deliveryTimeSelected. retrySendDeliveryTime resends it and
     * getCheckoutEvent puts it into the tracking event.
     */
    private DeliveryDate deliveryDate;

    /**
     * Passed to the header maker on each rebuild and with each shipping-cost change. Nothing in
     * this class assigns it again after initialisation.
     */
    private boolean showInfoCardHeader = true;
    /**
     * Provides the stored credit cards that trackCheckoutLoaded sends with the checkout-load
     * event.
     */
    private Lazy<PaymentMethodsCCDataHelper> ccDataHelper = PeyaKoinJavaComponent.inject(PaymentMethodsCCDataHelper.class);
    /**
     * Gate for loadCheckoutState. loadVoucherInformation sets it when the wallet-message flag is
     * in a flag response, and nothing here sets it back to false, so from then on every flag
     * response also loads the checkout state.
     */
    private AtomicBoolean vouchersFetched = new AtomicBoolean(false);
    /**
     * The three A/B booleans below are written by the per-feature flag callbacks. onFwfResponse
     * reads the first and last when it runs, and the middle one is also set by the revamp key in
     * the list response.
     */
    private boolean isCheckoutAddVoucherButtonColorChangedABTest;
    private boolean isCheckoutDetailsRevampEnabled;
    private boolean isDisableCheckoutAddVoucherButtonWhenPartnerDoesNotAcceptVouchersABTest;

    /**
     * Set from outside through setShopWithCapacityCheck. When it and the remote capacity flag are
     * both true, the view drives preorder time loading and selection; otherwise the cart supplies
     * the times.
     */
    private boolean shopWithCapacityCheck = false;
    /**
     * Last non-empty phone given to phoneSelected, kept so retrySendPhone can send it again. While
     * it is still empty, a retry does nothing.
     */
    private String phone = "";
    /**
     * Starts at V1 and is replaced by the version in each preorder-times response, so the next
     * time-selector request uses the version the cart last reported.
     */
    private PreOrderVersion mPreOrderVersion = PreOrderVersion.V1;
    private Lazy<PlusCheckOutManager> plusCheckOutManager = PeyaKoinJavaComponent.inject(PlusCheckOutManager.class);
    private Lazy<WalletCheckOutManager> walletCheckOutManagerLazy = PeyaKoinJavaComponent.inject(WalletCheckOutManager.class);
    private Lazy<PaymentStateRepository> paymentStateRepository = PeyaKoinJavaComponent.inject(PaymentStateRepository.class);
    /**
     * Field initialisers run in textual order, so this line needs paymentStateRepository above to
     * be assigned already. The PaymentState is fetched once at construction and this presenter
     * keeps using that instance.
     */
    private PaymentState paymentState = paymentStateRepository.getValue().getPaymentState();
    private Lazy<DemandCapacityRepository> demandCapacityRepository = PeyaKoinJavaComponent.inject(DemandCapacityRepository.class);
    private Lazy<DemandCapacityDataSource> demandCapacityDataSource = PeyaKoinJavaComponent.inject(DemandCapacityDataSource.class);
    /**
     * Flag key requested in getFwfFeatures and looked up in onFwfResponse. Its result fills
     * isValidateOnlinePaymentPickUpEnable.
     */
    private String validateOnlinePaymentPickUp = "and-rest-chk-onlyonlinepaymentsmethods";
    /**
     * False until the flag response arrives. While false, none of the pickup online-only checks
     * (isApplyCheckOnlyOnlinePaymentMethod, isApplyCheckOnlinePaymentWithPickUp, initOnPickUpFlow)
     * apply.
     */
    private boolean isValidateOnlinePaymentPickUpEnable;
    private Lazy<PaymentMethodsRepository> paymentMethodsRepository = PeyaKoinJavaComponent.inject(PaymentMethodsRepository.class);

    /**
     * Resolved eagerly with get rather than inject, so it exists as soon as the presenter is
     * built.
     */
    private LocationDataRepository locationDataRepository = PeyaKoinJavaComponent.get(LocationDataRepository.class);

    //-------- vars injections all these vars will be private -----------
    private CheckOutTrackingWrapper checkOutTrackingWrapper;
    /**
     * Runs the multi-step order submission. Its isSendOrderRunning flag tells onCartAddressUpdated
     * to leave the progress dialog up while a submission is in flight.
     */
    private SendOrderStepsPresenter sendOrderStepsPresenter;
    private CurrentState currentState;

    private FwfExecutor fwfExecutor;
    private UserActivationFlows userActivationFlows;
    private JokerHelper jokerHelper;
    private TipCheckoutHelper tipCheckOutHelper;
    private DonationCheckoutManager donationCheckoutManager;
    private CartManager cartManager;
    private OnlinePaymentTokenRepository onlinePaymentTokenManager;
    private CheckOutHeaderMaker checkOutHeaderMaker;
    private CheckOutContextWrapper checkoutContextWrapper;
    private DeliveryTimeHelper deliveryTimeHelper;
    private CheckoutStateRepository checkoutStateRepository;

    /**
     * Callback type taken by safeView. The lambdas and View method references in this class get a
     * non-null view only.
     */
    private interface OnViewInteraction {
        void safeView(@NonNull CheckOutContract.View view);
    }

    /**
     * Stores the injected collaborators. The field initialisers above (lazy injections,
     * paymentState) have already run when this body starts.
     */
    public CheckOutPresenter(
            Session session,
            TaskScheduler taskScheduler,
            CheckOutTrackingWrapper checkOutTrackingWrapper,
            SendOrderStepsPresenter sendOrderStepsPresenter,
            CurrentState currentState,
            FwfExecutor fwfExecutor,
            UserActivationFlows userActivationFlows,
            JokerHelper jokerHelper,
            TipCheckoutHelper tipCheckOutHelper,
            DonationCheckoutManager donationCheckoutManager,
            CartManager cartManager,
            OnlinePaymentTokenRepository onlinePaymentTokenManager,
            CheckOutHeaderMaker checkOutHeaderMaker,
            CheckOutContextWrapper checkoutContextWrapper,
            DeliveryTimeHelper deliveryTimeHelper,
            CheckoutStateRepository checkoutStateRepository) {
        super(session, taskScheduler);
        this.checkOutTrackingWrapper = checkOutTrackingWrapper;
        this.sendOrderStepsPresenter = sendOrderStepsPresenter;
        this.currentState = currentState;
        this.fwfExecutor = fwfExecutor;
        this.userActivationFlows = userActivationFlows;
        this.jokerHelper = jokerHelper;
        this.tipCheckOutHelper = tipCheckOutHelper;
        this.donationCheckoutManager = donationCheckoutManager;
        this.cartManager = cartManager;
        this.onlinePaymentTokenManager = onlinePaymentTokenManager;
        this.checkOutHeaderMaker = checkOutHeaderMaker;
        this.checkoutContextWrapper = checkoutContextWrapper;
        this.deliveryTimeHelper = deliveryTimeHelper;
        this.checkoutStateRepository = checkoutStateRepository;
        // Registers this presenter as the header maker's owner so header events are routed back
        // here.
        this.checkOutHeaderMaker.setCheckOutPresenter(CheckOutPresenter.this);
    }

    @Override
    public void start(@NonNull CheckOutContract.View view) {
        // The view is attached first, so the progress dialog and the tracking below can reach it
        // through safeView.
        this.view = view;
        showProgressDialog(true);
        // This also clears the pending-summary flag, so the onResume that follows does not send
        // the same event again.
        trackCheckoutLoaded();
        checkOutTrackingWrapper.trackJokerCheckOutLoaded(getShopId());
    }

    @Nullable
    private Long getShopId() {
        // Returns null when the repository or its selected shop is missing. Otherwise it returns
        // that shop's id, which feeds the loaded-checkout tracking call.
        return checkoutStateRepository != null && checkoutStateRepository.getSelectedShop() != null ? checkoutStateRepository.getSelectedShop().getId() : null;
    }

    //region TRACKING
    @Override
    public void trackCheckoutLoaded() {

            // Sends one checkout-load event built from session, shop, suggested address, voucher
            // flag, stored cards, payment state and cart, tagged with the checkout-summary event
            // value.
            checkOutTrackingWrapper.checkoutLoad(
                    getSession(),
                    checkoutStateRepository.getSelectedShop(),
                    checkoutStateRepository.getSuggestedAddress(),
                    currentState.getFwfVoucher(),
                    ccDataHelper.getValue().getCreditCards(),
                    paymentState,
                    EventValues.CHECKOUT_SUMMARY.getValue(),
                    currentState,
                    checkoutStateRepository.getCartResult());
            // Cleared after sending. deliveryTimeSelected sets it again, so the next onResume
            // reports the summary once more.
            checkoutStateRepository.setHasToTrackCheckoutLoadSummary(false);

    }
    //endregion

    @Override
    public void dropView() {
        // Hides the dialog while the view is still attached, cancels scheduled tasks and helper
        // work, and only then drops the view so late callbacks become no-ops.
        showProgressDialog(false);
        getTaskScheduler().clear();
        sendOrderStepsPresenter.clear();
        tipCheckOutHelper.clear();
        view = null;
    }

    @Override
    public void onResume() {
        // Resume sequence: progress on, card type pushed to the donation flag, feature flags
        // requested, table refreshed. The flag response later runs delivery-type setup, preorder
        // times and loadCheckoutState.
        showProgressDialog(true);
        setUserCardTypeSelected();
        executeFwfTask();
        updateDiscountView();

        // True only after deliveryTimeSelected, so a resume after choosing a time sends the
        // summary event again.
        if (checkoutStateRepository.isHasToTrackCheckoutLoadSummary()) {
            trackCheckoutLoaded();
        }

    }

    @Override
    public void updateViewModel() {
        // Shipping cost is compared and stored first, then the send button visibility is checked
        // against the minimum order, then the table is rebuilt.
        updateShippingCost();
        updateFooter();
        updateDiscountView();
    }

    public void updateDeliveryTime() {
        updateTableView();
    }

    @Override
    public void retrySendPhone() {
        phoneSelected(phone);
    }

    @Override
    public void onRequireCvv() {
        view.onRequireCvv();
    }

    //region HELPERS (TRACK - CALLBACKS)
    private boolean isAcceptCashAsPaymentMethod(@Nullable Shop shop) {
        // Cash counts only when the shop takes cash and the pickup online-only rule is not in
        // force. Example: a shop taking cash, flag on and PICK_UP stored gives false; the same
        // shop with DELIVERY gives true.
        return (shop != null && shop.acceptCashAsPaymentMethod() && !isApplyCheckOnlinePaymentWithPickUp());
    }

    /**
     * True only when a shop is selected, its flag was enabled in the last flag response, and the
     * shop lists a method with the id checked below. The loop stops at the first match.
     */
    private boolean isWebPayEnabled() {
        if (checkoutStateRepository.getSelectedShop() != null) {
            if (checkoutStateRepository.isWebpayShowOptionFWF()) {
                for (PaymentMethod paymentMethod : checkoutStateRepository.getSelectedShop().getPaymentMethods()) {
                    // 119 is the WebPay payment method id
                    if (paymentMethod.getId().longValue() == 119L) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private boolean shopHasOnlyDeliveryPayment() {
        return CheckoutExtension.hasOnlyDeliveryPayment(checkoutStateRepository.getSelectedShop());
    }

    @Nullable
    public CheckoutEvent getCheckoutEvent() {
        CheckoutEvent checkoutEvent = null;
        try {
            CheckOutStateEvent checkOutStateEvent = CheckoutExtension.asCheckoutStateEvent(this.checkoutStateRepository, paymentState.getSelectedPaymentMethod());
            double priceTotal = 0d;
            if (checkoutStateRepository.getCartResult() != null) {
                priceTotal = DoubleHelper.getDoubleWithTwoDecimals(checkoutStateRepository.getCartResult().getTotal());
            }
            checkoutEvent = CheckoutTrackingHandler.getCheckoutEvent(checkOutStateEvent, deliveryDate, priceTotal, locationDataRepository.getCurrency());
        } catch (NullPointerException | IllegalArgumentException ignored) {
            // checkout state event is not ready, so we don't need to get checkout event yet
        }
        return checkoutEvent;
    }


    /**
     * These three methods only forward the closed-restaurant modal events to the tracking handler.
     */
    public void modalClosedRstClosed() {
        CheckoutTrackingHandler.trackModalCloseCheckoutRstClosed();
    }

    public void modalLoadedRstClosed() {
        CheckoutTrackingHandler.trackModalLoadCheckoutRstClosed();
    }

    public void modalClosedShopListRstClosed() {
        CheckoutTrackingHandler.trackModalCloseCheckoutRstShopList();
    }
    //endregion

    //region CALLBACKS
    @NotNull
    private Unit onCartAddressUpdated(@NotNull Object o) {
        // While an order submission is running the dialog stays up, because the send flow hides it
        // itself.
        if (!sendOrderStepsPresenter.isSendOrderRunning.get()) {
            showProgressDialog(false);
        }
        updateTableView();
        updateViewModel();
        return Unit.INSTANCE;
    }

    @NotNull
    private Unit onShippingAddressError(@NotNull Throwable throwable, ConnectionError connectionError) {
        handleShippingError(throwable);
        showProgressDialog(false);
        showShippingErrorDialog(connectionError);
        return Unit.INSTANCE;
    }

    @NotNull
    private Unit onAccountValidationFailed() {
        showProgressDialog(false);
        return Unit.INSTANCE;
    }

    @NotNull
    private Unit showVoucherWallet() {
        safeView(CheckOutContract.View::showVoucherWalletActivity);
        return Unit.INSTANCE;
    }

    @NotNull
    private Unit onWalletBalanceError(@NotNull Throwable throwable) {
        showWalletBalanceErrorDialog(checkoutContextWrapper.getWalletBalanceError());
        return Unit.INSTANCE;
    }

    /**
     * This method is executed after we get cart from host when we sent a wallet balance available update
     */
    @NotNull
    private Unit onCartWalletUpdated(@NotNull GetCartResult cartResult) {
        checkoutStateRepository.setCartResult(CartExtension.toOldCartResult(cartResult));
        paymentState.updateCartPaymentData(CartExtension.toOldCartResult(cartResult));
        updateTableView();
        safeView(CheckOutContract.View::refreshWalletWidget);

        return Unit.INSTANCE;
    }

    @NotNull
    private Unit onPhoneUpdated(@NotNull String result) {
        getSession().setContactPhone(result);
        showProgressDialog(false);
        updateDiscountView();
        return Unit.INSTANCE;
    }

    @NotNull
    private Unit onPhoneUpdateError(@NotNull Throwable throwable) {
        safeView(CheckOutContract.View::onErrorPhoneAddressInfo);
        showProgressDialog(false);
        return Unit.INSTANCE;
    }

    @NotNull
    private Unit onPaymentMethodUpdated(@NotNull Object result) {
        updateViewModel();
        sendOrder();
        return Unit.INSTANCE;
    }

    @NotNull
    private Unit onPaymentMethodError(@NotNull Throwable throwable) {
        showProgressDialog(false);
        safeView(CheckOutContract.View::showGenericError);
        return Unit.INSTANCE;
    }

    @NotNull
    private Unit handleShippingError(@NotNull Throwable throwable) {
        throwable.printStackTrace();
        checkoutStateRepository.setSelectedAddress(null);
        if (checkoutStateRepository.getSelectedShop() != null) {
            checkoutStateRepository.getSelectedShop().setValidateCoordinatesObject(null);
        }
        updateTableView();
        showProgressDialog(false);
        return Unit.INSTANCE;
    }

    @NotNull
    private Unit onDeliveryInfoError(@NotNull Throwable throwable) {
        showProgressDialog(false);
        safeView(CheckOutContract.View::onErrorDeliveryInfo);
        return Unit.INSTANCE;
    }

    @NotNull
    private Unit onDeliveryInfoUpdated(DeliveryType deliveryType, boolean showErrors, @NotNull Object result) {
        checkoutStateRepository.setSelectedDeliveryTime(null);
        checkoutStateRepository.setUpdatedDeliveryTime(true);
        checkoutStateRepository.setSelectedDeliveryType(deliveryType);
        resetDeliveryTime(false);
        onDeliveryTypeSelected(deliveryType, showErrors);
        showProgressDialog(false);
        return Unit.INSTANCE;
    }

    /**
     * Adapter so onFwfResponse can be passed as the flag executor's list callback.
     */
    private Unit onFwfMapReceived(@NotNull HashMap<String, FwfResult> map) {
        onFwfResponse(map);
        return null;
    }

    @NotNull
    private Unit onNotesUpdated(@NotNull String result) {
        checkoutStateRepository.setNotes(result);
        sendOrder();
        return Unit.INSTANCE;
    }

    @NotNull
    private Unit onNotesError(@NotNull Throwable throwable) {
        safeView(CheckOutContract.View::onErrorNotes);
        showProgressDialog(false);
        return Unit.INSTANCE;
    }

    @NotNull
    private Unit showDeliveryTimeError(@NotNull Throwable throwable) {
        safeView(CheckOutContract.View::onErrorDeliveryTime);
        return Unit.INSTANCE;
    }

    @NotNull
    private Unit onPreOrderTimesLoaded(@NotNull PreOrderVersion response, @NotNull List<? extends DeliveryDate> responseList) {
        setPreOrderVersion(response);
        if (responseList.size() > 0) {
            applyDefaultDeliveryTime();
        }
        updateTableView();
        return Unit.INSTANCE;
    }
    @NotNull
    private Unit onShopLoadedForDeliveryTime(boolean showNotification, @NotNull Shop shop) {
        if (shop.isAcceptsPreOrder()) {
            safeView(CheckOutContract.View::setNoDeliveryTimeSelected);
        }
        if (showNotification) {
            safeView(CheckOutContract.View::showNotification);
        }
        checkoutStateRepository.setUpdatedDeliveryTime(false);
        updateTableView();

        return Unit.INSTANCE;
    }
    // ------------ FWF callbacks -----
    @NotNull
    private Unit onWalletCashBackFlag(@NotNull FwfResult fwfResult) {
        // Each flag callback below is registered in getFwfFeatures and stores one result, either
        // in shared state or in a field of this presenter.
        checkoutStateRepository.setFwfWalletCashBackCheckout(fwfResult.isEnabled());
        return Unit.INSTANCE;
    }

    @NotNull
    private Unit onContactLessFlag(@NotNull FwfResult fwfResult) {
        // Contact-less drop-off is on only when enabled and the variation matches. An enabled flag
        // with another variation stores false.
        checkoutStateRepository.setFwfContactLessDropOff(fwfResult.isEnabled() && fwfResult.getVariation().equals(AND_CHECKOUT_CORONAEMERGENCY_VARIATION_KEY));
        return Unit.INSTANCE;
    }

    @NotNull
    private Unit onPhoneValidationFlag(@NotNull FwfResult fwfResult) {
        // Read by onActionTextVoucherClick to decide whether the account must be validated before
        // the voucher wallet opens.
        currentState.setFwfPhoneValidationCheckout(fwfResult.isEnabled());
        return Unit.INSTANCE;
    }

    @NotNull
    private Unit onVoucherColorFlag(@NotNull FwfResult fwfResult) {
        // onFwfResponse reads this value at the moment it runs, so the button colour changes only
        // if this result has already arrived.
        isCheckoutAddVoucherButtonColorChangedABTest = fwfResult.isEnabled() && fwfResult.getVariation().equals(AND_VOUCHER_COLOR_RED_VARIATION_KEY);
        return Unit.INSTANCE;
    }

    @NotNull
    private Unit onRevampFlag(@NotNull FwfResult fwfResult) {
        // Writes the same field as the revamp key in onFwfResponse, which ignores the variation.
        // Whichever result is handled last decides whether the revamped cells are built.
        isCheckoutDetailsRevampEnabled = fwfResult.isEnabled() && fwfResult.getVariation().equals(CHECKOUT_REVAMP_DETAIL_AB_VARIATION_KEY);
        return Unit.INSTANCE;
    }

    @NotNull
    private Unit onVoucherButtonFlag(@NotNull FwfResult fwfResult) {
        // Unlike the voucher colour flag, enabled alone switches this on, whatever the variation.
        isDisableCheckoutAddVoucherButtonWhenPartnerDoesNotAcceptVouchersABTest = fwfResult.isEnabled();
        return Unit.INSTANCE;
    }

    @NotNull
    private Unit onDonationFlagResult(@NotNull FwfResult fwfResult) {
        // Stored on the donation manager. The request was made after the card-type attribute was
        // set, so the result reflects the current card.
        donationCheckoutManager.setDonationFlag(fwfResult.isEnabled());
        return Unit.INSTANCE;
    }

    @NotNull
    private Unit updateShipping(@NotNull ValidateCoordinatesResult appResponse) {
        if (!appResponse.isDeliver()) {
            checkoutStateRepository.setSelectedAddress(null);
            locationDataRepository.setTemporaryAddress(null);
        }

        loadDeliveryShippingToRestaurant(appResponse);
        updateViewModel();
        safeView((CheckOutContract.View view) -> showInfoCard(view));

        return Unit.INSTANCE;
    }

    /**
     * Copies every delivery value from the coordinate validation onto the selected shop: times,
     * zone, minimum order, shipping amounts and the deliver flag. Does nothing for a null response
     * or when no shop is selected.
     */
    private void loadDeliveryShippingToRestaurant(ValidateCoordinatesResult appResponse) {
        if (appResponse != null) {
            if (checkoutStateRepository != null && checkoutStateRepository.getSelectedShop() != null) {
                Shop selectedShop = checkoutStateRepository.getSelectedShop();
                selectedShop.setDeliveryTimeMinMinutes(appResponse.getDeliveryMinMinutes());
                selectedShop.setDeliveryTimeMaxMinutes(appResponse.getDeliveryMaxMinutes());
                selectedShop.setValidateCoordinatesObject(appResponse);
                selectedShop.setMinDeliveryAmount(appResponse.getMinDeliveryAmount());
                selectedShop.setShippingAmount(appResponse.getShopShippingAmount());
                selectedShop.setDeliveryTimeId(appResponse.getDeliveryTimeId());
                selectedShop.setDeliveryZoneId(appResponse.getDeliveryZoneId());
                selectedShop.setShippingAmountIsPerecentage(appResponse.isPercentage());
                selectedShop.setDeliversToCoordinates(appResponse.isDeliver());
                selectedShop.setDeliveryTime(appResponse.getDeliveryTime());
                selectedShop.setCalculatedShippingAmount(appResponse.getShippingAmount());
            }
        }
    }
    //endregion

    //region FRAGMENT CALLBACKS

    @Override
    public void onBannerPlusClick() {
        // Both plus actions are handled entirely by PlusCheckOutManager.
        plusCheckOutManager.getValue().onBannerPlusClicked();
    }

    @Override
    public void onActionTextPlusClick() {
        plusCheckOutManager.getValue().onActionTextPlusClicked();
    }

    @SuppressLint("CheckResult")
    @Override
    public void onActionTextVoucherClick() {
        // With phone validation on, progress is shown and the wallet opens only from the
        // validation success callback. The string passed names the flow that requests validation.
        if (currentState.isFwfPhoneValidationCheckout()) {
            showProgressDialog(true);
            userActivationFlows.ensureAccountIsValidated("checkout", this::showVoucherWallet, this::onAccountValidationFailed);
        } else {
            safeView(CheckOutContract.View::showVoucherWalletActivity);
        }
    }

    @Override
    public void onBillingTap() {
        safeView(CheckOutContract.View::goToBillingConfiguration);
    }

    @Override
    public void onDeliveryTypeTap() {
        // These tap handlers run their builder only while a view is attached, each reading its
        // current values from the session or the repository.
        safeView(view -> showDeliveryTypeSelector(view));
    }

    @Override
    public void onPhoneTap() {
        safeView(view -> showPhoneSelector(view));
    }

    private void showPhoneSelector(CheckOutContract.View view) {
        view.showPhoneDialog(getSession().getContactPhone());
    }

    @Override
    public void onDropOffNotesTap() {
        safeView(view -> goToDropOffNotesScreen(view));
    }

    private void goToDropOffNotesScreen(CheckOutContract.View view) {
        view.goToDropOffNotes(checkoutStateRepository.getSelectedAddress());
    }

    @Override
    public void onTimeSelectorTap() {
        // Starts a chain: the cart returns the selected and available dates, onTimeSelectorResult
        // asks for the capacity flag, and handleCapacityResult chooses between the view's preorder
        // flow and the plain time dialog.
        cartManager.getSelectedDeliveryTime(
                mPreOrderVersion,
                this::onTimeSelectorResult
        );
    }

    @Override
    public void onDocumentTap() {
        // With no selected shop the channel check is false and the dialog opens without the
        // document channel.
        Shop selectedShop = checkoutStateRepository.getSelectedShop();
        // Channel 152 enables the document field
        boolean hasDocumentChannel = selectedShop != null && selectedShop.getChannels().contains(152);
        safeView(view -> showDocumentSelector(hasDocumentChannel, view));
    }

    private void showDocumentSelector(boolean hasDocumentChannel, CheckOutContract.View view) {
        view.showDocumentDialog(checkoutStateRepository.getSelectedUserDocument(),
                locationDataRepository.getCountryCode(), hasDocumentChannel);
    }

    @Override
    public void onAddressTap() {
        safeView(CheckOutContract.View::showAddressScreen);
    }

    @Override
    public void onAddressSelected() {
        // Clearing the selection lets the next loadCheckoutState run setAddress, which puts the
        // home address back when the shop delivers to the coordinates.
        checkoutStateRepository.setSelectedAddress(null);
    }

    @Override
    public void onPaymentMethodTap(boolean isMandatoryAmount, boolean isFromNoCreditCardAttached) {
        if (isFromNoCreditCardAttached) {
            CreditCard creditCard = paymentState.getSelectedCreditCard();
            if (creditCard != null) {
                creditCard.setProviderCardId(null);
            }
        }

        goToJoinedPaymentMethods(isWebPayEnabled(), isMandatoryAmount, isFromNoCreditCardAttached);
    }

    private void goToJoinedPaymentMethods(boolean isWebPayEnabled, boolean isMandatoryAmount, boolean isFromNoCreditCardAttached) {
        safeView((view) -> view.goToPaymentMethodsScreen(isWebPayEnabled, isMandatoryAmount, isFromNoCreditCardAttached));
    }

    @Override
    public void onSendOrderClick() {
        Shop tempShop = checkoutStateRepository.getSelectedShop();
        if (paymentState.getSelectedPaymentMethod() == null
                    && !paymentState.getPaymentWalletData().getUseWalletBalance()) {
            if (tempShop != null) {
                onPaymentMethodTap(tempShop.getMandatoryPaymentAmount(), false);
            }
        } else {
            sendNotesAndOrder();
        }
    }

    @Override
    public void onMinimumOrderNotReachClick() {
        safeView(CheckOutContract.View::goToMenu);
    }

    @Override
    public void onError(String error) {
        if (error.equals("cash mandatory")) {
            onPaymentMethodTap(true, true);
        }
    }

    @Override
    public void noteSelected(String notes) {
        checkoutStateRepository.setNotes(notes);
        updateDiscountView();
    }

    @Override
    public void onCVVAdded(String securityCode) {
        paymentState.getSelectedCreditCard().setSecurityCode(securityCode);
        sendNotesAndOrder();
    }

    @Override
    public void deliveryTypeSelected(DeliveryType deliveryType) {
        onDeliveryTypeSelected(deliveryType);
    }

    @Override
    public void deliveryTimeSelected(DeliveryDate deliveryDate, boolean showErrors) {
        this.deliveryDate = deliveryDate;
        deliveryDate.setCompleteDate(deliveryTimeHelper.getCompleteDateFromTimeSelected(deliveryDate));
        checkoutStateRepository.setSelectedDeliveryTime(deliveryDate);
        checkoutStateRepository.getSelectedShop().setDeliveryTimeSelected(deliveryDate.getScheduleToShow());
        checkoutStateRepository.setHasToTrackCheckoutLoadSummary(true);
        updateDiscountView();

        trackPreOrderSelected(deliveryDate);
        updateDeliveryTimeCart(deliveryDate, showErrors);
    }

    @Override
    public void phoneSelected(String phone) {
        if (phone != null && !phone.isEmpty()) {
            this.phone = phone;
            showProgressDialog(true);
            checkoutStateRepository.setSelectedPhoneNumber(phone);
            cartManager.updateCartPhoneAddressInfo(phone, this::onPhoneUpdated, this::onPhoneUpdateError);
        }
    }

    @Override
    public void documentSelected(String document) {
        checkoutStateRepository.setSelectedUserDocument(document);
        checkoutStateRepository.setEnteredUserDocument(document);
        getSession().setUserIdentityCard(document);
        updateDiscountView();
    }

    @Override
    public void onShowAnyPaymentMethodsAlternative(String errorCode, String message) {
        checkOutTrackingWrapper.trackOnlinePaymentModalClosed(checkoutStateRepository.getSelectedShop(), errorCode, message, "change_payment", paymentState, checkoutStateRepository.getCartResult());
        onPaymentMethodTap(checkoutStateRepository.getSelectedShop().getMandatoryPaymentAmount(), true);
    }

    @Override
    public void onShowOfflinePaymentMethodsAlternative(String errorCode, String message, boolean isAnyMethodAvailable) {
        checkOutTrackingWrapper.trackOnlinePaymentModalClosed(checkoutStateRepository.getSelectedShop(), errorCode, message, "change_payment", paymentState, checkoutStateRepository.getCartResult());
        disableOnlinePaymentMethods();
    }

    private void disableOnlinePaymentMethods() {
        // Clears the chosen method and marks online payment as blocked, so the refreshed table
        // asks for a new, offline choice.
        paymentState.setSelectedPaymentMethod(null);
        checkoutStateRepository.setOnlinePaymentBlocked(true);
        updateDiscountView();
    }

    @Override
    public void onSendOrderFromOnlinePaymentError(String errorCode, String message) {
        checkOutTrackingWrapper.trackOnlinePaymentModalClosed(checkoutStateRepository.getSelectedShop(), errorCode, message, "send_order", paymentState, checkoutStateRepository.getCartResult());
        setCashAsPaymentMethod();
        showProgressDialog(true);
        cartManager.updateCartPaymentMethodInfo(
                paymentState.getSelectedPaymentMethod(),
                this::onPaymentMethodUpdated,
                this::onPaymentMethodError
        );
    }

    //endregion

    @Override
    public void prepareInsufficientFundsDialog(String message) {
        // Insufficient funds never offers an alternative method, so isAnyMethodAvailable is false
        // here.
        prepareOnlinePaymentSuggestDialog(message, false);
    }
    @Override
    public void prepareOnlinePaymentSuggestDialog(String message, boolean isAnyMethodAvailable) {
        // The error code is always INSUFFICIENT_FUNDS; only the message and the alternative flag
        // vary.
        showOnlinePaymentErrorDialog("INSUFFICIENT_FUNDS", message, isAnyMethodAvailable);
    }
    @Override
    public void prepareInsufficientFundsDialog(List<String> paymentMethodErrors) {
        // Only the first code picks the message. Example: ["A", "B"] asks the context wrapper for
        // the text of "A". A null or empty list uses the not-authorized text.
        String message;
        if (paymentMethodErrors != null && !paymentMethodErrors.isEmpty()) {
            String firstErrorCode = paymentMethodErrors.get(0);
            message = checkoutContextWrapper.insufficientFunds(firstErrorCode);
        } else {
            message = checkoutContextWrapper.notAuthorized();
        }

        prepareInsufficientFundsDialog(message);
    }

    @Override
    public void cancelOnlineErrorDialog(String errorCode, String errorMessage) {
        checkOutTrackingWrapper.trackOnlinePaymentModalClosed(checkoutStateRepository.getSelectedShop(), errorCode, errorMessage, "cancel", paymentState, checkoutStateRepository.getCartResult());
    }

    @Override
    public void navigateToShopList(String errorCode, String errorMessage) {
        checkOutTrackingWrapper.trackOnlinePaymentModalClosed(checkoutStateRepository.getSelectedShop(), errorCode, errorMessage, "redirect_to_shop_list", paymentState, checkoutStateRepository.getCartResult());
        safeView(CheckOutContract.View::gotoShopList);
    }

    @Override
    public void sendNotesAndOrder() {
        showProgressDialog(true);
        String notesToSend = checkoutStateRepository.getNotes() != null ? checkoutStateRepository.getNotes() : "";
        boolean notAvailableOrNotesEmpty = notesToSend.isEmpty();
        boolean notesAsNotesState = checkoutStateRepository.getCartResult() != null && notesToSend.equals(checkoutStateRepository.getCartResult().getNotes());

        if (notAvailableOrNotesEmpty && (checkoutStateRepository.getCartResult() == null || notesAsNotesState)) {
            sendOrder();
        } else {
            cartManager.updateCartOrderNotes(
                    notesToSend,
                    this::onNotesUpdated,
                    this::onNotesError
            );
        }
    }

    @Override
    public void setNotes(String notes) {
        checkoutStateRepository.setNotes(notes);
    }

    @Override
    public void onPaymentMethodSelected() {
        updateDiscountView();
        if (paymentState.getPaymentWalletData().getWalletEnabled()) {
            updateCartWalletBalance();
        }
        walletCheckOutManagerLazy.getValue().updateCartWalletBalance();
    }

    /**
     * Sends the available balance and whether it is used. onCartWalletUpdated replaces the cart
     * and payment data, and on failure onWalletBalanceError shows the wallet error dialog.
     */
    public void updateCartWalletBalance() {
        double availableWalletBalance = paymentState.getPaymentWalletData().getAvailableWalletBalance();
        cartManager.updateCartWalletBalance(
                availableWalletBalance
                , paymentState.getPaymentWalletData().getUseWalletBalance()
                , this::onCartWalletUpdated,
                this::onWalletBalanceError);
    }

    @Override
    public void clearWalletState() {
        if (paymentState.getPaymentWalletData().getWalletEnabled()) {
            paymentState.clearPaymentState();
        }
    }

    public void refreshWalletWidget() {
        updateTableView();
    }

    /**
     * For pickup with the online-only rule active and a non-online method selected, the view is
     * asked to show only online methods and the type is not sent yet. Otherwise the type goes to
     * the cart with errors shown.
     */
    public void onDeliveryTypeSelected(final DeliveryType deliveryType) {
        DeliveryType inDeliveryType = deliveryType;

        if (isApplyCheckOnlyOnlinePaymentMethod(inDeliveryType)) {
            safeView((view) -> showOnlinePaymentMethodsOnly(inDeliveryType, view));

        } else {
            applyDeliveryType(inDeliveryType);
        }
    }

    private void showOnlinePaymentMethodsOnly(@NonNull DeliveryType deliveryType, CheckOutContract.View view) {
        // Also tells the view whether the shop only takes payment on delivery.
        view.showOnlyOnlinePaymentMethods(deliveryType, shopHasOnlyDeliveryPayment());
    }

    public void applyDeliveryType(DeliveryType deliveryType) {
        // Delivery type changes made by the user show errors; initOnPickUpFlow uses the
        // two-argument form to suppress them.
        applyDeliveryType(deliveryType, true);
    }

    private void showDeliveryTypeSelector(CheckOutContract.View view) {
        // The dialog preselects delivery only when the stored type is DELIVERY; a null type counts
        // as not delivery.
        view.showDeliveryTypeDialog(checkoutStateRepository.getSelectedDeliveryType() == DeliveryType.DELIVERY);
    }

    private void showOnlinePaymentErrorDialog(String errorCode, String message, boolean isAnyMethodAvailable) {
        safeView(view -> this.showOnlinePaymentError2(errorCode, message, isAnyMethodAvailable, view));
    }

    /**
     * Builds the dialog flags from the selected shop: only-online payment (false without a shop),
     * cash acceptance under the pickup rule, and the caller's alternative flag.
     */
    private void showOnlinePaymentError2(String errorCode, String message, boolean isAnyMethodAvailable, CheckOutContract.View view) {
        Shop shop = checkoutStateRepository.getSelectedShop();
        view.showOnlinePaymentErrorDialog(
                errorCode,
                message,
                shop != null && shop.hasOnlyOnlinePayment(),
                isAcceptCashAsPaymentMethod(shop),
                isAnyMethodAvailable
        );
    }

    public void applyDeliveryType(DeliveryType deliveryType, boolean showErrors) {
        // Only a change from the last requested type reaches the cart. The field is set before the
        // request is answered, so asking again for the same type starts no new request (a retry
        // clears it first).
        if (this.deliveryType != deliveryType) {
            this.deliveryType = deliveryType;
            showProgressDialog(true);
            // The success lambda captures this call's type and showErrors, so
            // onDeliveryInfoUpdated stores exactly what was requested.
            cartManager.updateCartDeliveryInfo(
                    deliveryType,
                    o -> onDeliveryInfoUpdated(deliveryType, showErrors, o),
                    this::onDeliveryInfoError
            );
        }
    }

    @Override
    public void retrySendDeliveryInfo() {
        // The stored type is resent through deliveryTypeSelected, so the online-only pickup rule
        // is checked again before the cart is called.
        DeliveryType failedDeliveryType = this.deliveryType;
        this.deliveryType = null;
        deliveryTypeSelected(failedDeliveryType);
    }

    @Override
    public void retrySendDeliveryTime() {
        // Resends the last chosen date with errors hidden. It needs a previous
        // deliveryTimeSelected, because that call fills the complete date on this object.
        deliveryTimeSelected(this.deliveryDate, false);
    }

    @Override
    public void retrySendOrder() {
        // Submits directly without syncing notes, since notes were already handled before the
        // first attempt.
        sendOrder();
    }

    @Override
    public void setVoucherSilentPush(String channel) {
        // Stored on the session only; nothing else here reads it.
        getSession().setVoucherSilentPush(channel);
    }

    public void sendOrder() {
        // Picks a payment method for a free order before the handoff. The send steps get the view
        // and this presenter as callback target; with no view attached nothing is submitted and
        // the dialog stays as it is.
        showProgressDialog(true);
        setPaymentMethodForFreeOrder();
        safeView((CheckOutContract.View view) -> sendOrderToView(view));
    }

    private void sendOrderToView(CheckOutContract.View view) {
        sendOrderStepsPresenter.sendOrder(view, this);
    }

    @Override
    public void onResumeWebPayFlow(String sendOrderResult) {
        sendOrderStepsPresenter.onResumeWebPayFlow(sendOrderResult);
    }

    /**
     * Acts only when no address is selected. A shop that delivers to the current coordinates gets
     * the home address; otherwise the temporary address is cleared.
     */
    private void setAddress(Shop selectedShop) {
        if (checkoutStateRepository.getSelectedAddress() == null) {
            if (selectedShop != null && selectedShop.isDeliversToCoordinates()) {
                checkoutStateRepository.setSelectedAddress(locationDataRepository.getHomeAddress());
            } else {
                locationDataRepository.setTemporaryAddress(null);
            }
        }
    }

    private void setDeliveryAddressType() {
        if (locationDataRepository.getHomeAddress() != null) {
            // Sets the type only when a home address exists and no type was chosen, so an explicit
            // user choice is never overwritten.
            if (checkoutStateRepository.getDeliveryAddressType() == null) {
                //User had an address in session but never chose one. So, the delivery address type changed to home address.
                checkoutStateRepository.setDeliveryAddressType("matched");
            }
        }
    }

    /**
     * With the one-click flag on, a shop that accepts only cash gets cash preselected, so the user
     * need not pick it.
     */
    private void setMandatoryCashOnly(Shop selectedShop) {
        if (checkoutStateRepository.isOneClickCheckOutFWF()) {
            if (selectedShop != null) {
                if (selectedShop.hasCashPaymentMethodOnly()) {
                    setCashAsPaymentMethod();
                }
            }
        }
    }

    /**
     * Also clears the selected card so a card from an earlier online attempt is not sent with
     * cash. Without a shop the method becomes null.
     */
    private void setCashAsPaymentMethod() {
        Shop tempShop = checkoutStateRepository.getSelectedShop();
        paymentState.setSelectedPaymentMethod(tempShop != null ? tempShop.getCashPaymentMethod() : null);
        paymentState.setSelectedCreditCard(null);
    }

    /**
     * Pickup costs 0; delivery uses the selected shop's shipping amount, so a shop must be
     * selected when the type is delivery.
     */
    private Double resetDeliveryCost() {
        return checkoutStateRepository.isPickUp() ? 0d : checkoutStateRepository.getSelectedShop().getShippingAmount().doubleValue();
    }

    /**
     * Does nothing until vouchersFetched is set. Then it sets the time, address, address type and
     * cash default, and reports the payment selection. Cart amounts override the shop's minimum
     * and shipping before the info card loads.
     */
    private void loadCheckoutState() {
        if (vouchersFetched.get()) {
            Shop selectedShop = checkoutStateRepository.getSelectedShop();
            resetDeliveryTime();
            setAddress(selectedShop);
            setDeliveryAddressType();
            setMandatoryCashOnly(selectedShop);
            checkoutContextWrapper.paymentMethodSelection(getSession(), checkoutStateRepository.getSelectedShop(),
                    paymentState.getSelectedPaymentMethod());

            // validateAddress returns false when no request was sent; no callback will refresh the
            // screen, so this branch does it here.
            if (!validateAddress()) {
                updateTableView();
                showProgressDialog(false);
            }

            if (checkoutStateRepository.getCartResult() != null) {
                if (selectedShop != null) {
                    selectedShop.setMinDeliveryAmount(checkoutStateRepository.getCartResult().getMinDeliveryAmount());
                    selectedShop.setShippingAmount(checkoutStateRepository.getCartResult().getShippingAmount());
                }
            }

            safeView((view) -> view.loadInfoCard(selectedShop));

        }
    }

    /**
     * Public entry that resets only when no time is stored, and always with errors shown.
     */
    public void resetDeliveryTime() {
        if (this.checkoutStateRepository.getSelectedDeliveryTime() == null) {
            resetDeliveryTime(true);
        }
    }

    /**
     * A missing, "No Time" or empty complete date is replaced by the helper's initial date and
     * copied to the shop's display schedule. The shop reload runs only after a delivery-type
     * change set the updated flag.
     */
    private void resetDeliveryTime(boolean showErrors) {
        if (shouldResetDeliveryTime()) {
            DeliveryDate deliveryDate = deliveryTimeHelper.getInitialDate();
            checkoutStateRepository.setSelectedDeliveryTime(deliveryDate);
            DeliveryDate selectedDeliveryTime = checkoutStateRepository.getSelectedDeliveryTime();
            if (checkoutStateRepository.getSelectedShop() != null
                    && selectedDeliveryTime != null) {
                checkoutStateRepository.getSelectedShop().setDeliveryTimeSelected(selectedDeliveryTime.getScheduleToShow());
            }

            if (this.checkoutStateRepository.getUpdatedDeliveryTime()) {
                this.checkOutViewModel.getShop((selectedShop) -> onShopLoadedForDeliveryTime(showErrors, selectedShop));
            }
        }
    }

    /**
     * Same reset as above but without the shop reload. It runs when the cart returns preorder
     * dates, so a valid pick survives while a missing one gets the initial date.
     */
    private void applyDefaultDeliveryTime() {
        if (shouldResetDeliveryTime()) {
            DeliveryDate deliveryDate = deliveryTimeHelper.getInitialDate();
            checkoutStateRepository.setSelectedDeliveryTime(deliveryDate);
            if (checkoutStateRepository.getSelectedShop() != null) {
                checkoutStateRepository.getSelectedShop().setDeliveryTimeSelected(deliveryDate.getScheduleToShow());
            }
        }
    }

    /**
     * Acts only for a free order whose cart total is exactly 0. Preference order: cash if
     * accepted, else the first delivery payment method, else the first listed method; an empty
     * list leaves the selection unchanged.
     */
    private void setPaymentMethodForFreeOrder() {
        if (checkoutStateRepository.isFreeOrder() && checkoutStateRepository.getCartResult().getTotal() == 0d) {
            Shop tempShop = checkoutStateRepository.getSelectedShop();
            if (tempShop.acceptCashAsPaymentMethod()) {
                paymentState.setSelectedPaymentMethod(tempShop.getCashPaymentMethod());
            } else {
                PaymentMethod paymentMethod = tempShop.getFirstDeliveryPaymentMethod();
                if (paymentMethod != null) {
                    paymentState.setSelectedPaymentMethod(paymentMethod);
                } else if (tempShop.getPaymentMethods().size() > 0) {
                    paymentState.setSelectedPaymentMethod(tempShop.getPaymentMethods().get(0));
                }
            }
        }
    }

    /**
     * Checks whether pick up needs an online payment method and the selected one is not online.
     */
    public boolean isApplyCheckOnlyOnlinePaymentMethod(DeliveryType deliveryType) {
        PaymentMethod selectedPayMethod = paymentState.getSelectedPaymentMethod();
        boolean isOnlinePayMethod = selectedPayMethod != null && selectedPayMethod.isOnline();
        // Example: flag on, cash selected (not online) and PICK_UP gives true; the same with
        // DELIVERY or with an online card gives false.
        return isValidateOnlinePaymentPickUpEnable && !isOnlinePayMethod && deliveryType == DeliveryType.PICK_UP;
    }

    public boolean isApplyCheckOnlinePaymentWithPickUp() {
        DeliveryType deliveryType = checkoutStateRepository.getSelectedDeliveryType();
        // Unlike the check above, this ignores the selected method and uses the stored delivery
        // type.
        return isValidateOnlinePaymentPickUpEnable && deliveryType == DeliveryType.PICK_UP;
    }

    /**
     * Boxed getter read by code outside this class when deciding the voucher button state.
     */
    public Boolean isDisableCheckoutAddVoucherButtonWhenPartnerDoesNotAcceptVouchersABTest() {
        return isDisableCheckoutAddVoucherButtonWhenPartnerDoesNotAcceptVouchersABTest;
    }

    /**
     * Called only when a delivery type already exists. With the flag on and pickup selected, a
     * missing or online method keeps pickup and resends it quietly, while an offline method resets
     * delivery to defaults. Pickup-point shops resend pickup when the flag is off.
     */
    private void initOnPickUpFlow() {
        if (isValidateOnlinePaymentPickUpEnable && checkoutStateRepository.isPickUp()) {
            if (applyPickUpValidation()) {
                applyDeliveryType(checkoutStateRepository.getSelectedDeliveryType(), false);
            } else {
                checkoutStateRepository.initDeliveryWithDefaultValues();
            }
        } else if (checkoutStateRepository.isPickupPoint() && checkoutStateRepository.isPickUp()) {
            applyDeliveryType(checkoutStateRepository.getSelectedDeliveryType(), false);
        }
    }

    /**
     * Just like {@link #isApplyCheckOnlyOnlinePaymentMethod(DeliveryType)} but for the already selected delivery type
     */
    private boolean applyPickUpValidation() {
        // Only a selected offline method yields false.
        PaymentMethod paymentMethod = paymentState.getSelectedPaymentMethod();
        // If there is no payment method selected return true to show payment button, then the user choose a PM and is validated
        return paymentMethod == null || paymentMethod.isOnline();
    }

    private boolean shouldResetDeliveryTime() {
        // Any of the three cases triggers a reset; the complete date itself is expected to be
        // non-null.
        DeliveryDate deliveryDate = checkoutStateRepository.getSelectedDeliveryTime();
        return deliveryDate == null || deliveryDate.getCompleteDate().equals("No Time") ||
                deliveryDate.getCompleteDate().isEmpty();
    }

    private void setPreOrderVersion(PreOrderVersion response) {
        // Written only by the preorder-times response.
        mPreOrderVersion = response;
    }

    public PreOrderVersion getPreOrderVersion() {
        return mPreOrderVersion;
    }

    /**
     * The capacity check runs asynchronously. When it answers, the event is built from current
     * state, the total rounded to two decimals, cached capacity and the stored preorder times. The
     * catch covers what runs before the call returns, such as a missing shop.
     */
    private void trackPreOrderSelected(DeliveryDate deliveryDate) {
        try {
            Shop tempShop = checkoutStateRepository.getSelectedShop();
            demandCapacityRepository.getValue().checkDeliveryTimeCapacity(tempShop.getId(), tempShop.getCapacityCheck(),
                    (hasCapacity, capacityCheck, cacheDemandCapacity) -> {
                        CheckOutStateEvent checkOutStateEvent = CheckoutExtension.asCheckoutStateEvent(checkoutStateRepository, paymentState.getSelectedPaymentMethod());
                        double priceTotal = 0d;
                        if (checkoutStateRepository.getCartResult() != null) {
                            priceTotal = DoubleHelper.getDoubleWithTwoDecimals(checkoutStateRepository.getCartResult().getTotal());
                        }
                        CheckoutTrackingHandler.trackPreOrderSelected(checkOutStateEvent, deliveryDate, locationDataRepository.getCurrency(), priceTotal, cacheDemandCapacity, checkoutStateRepository.getCartPreorderTimesResult());
                        return Unit.INSTANCE;
            });
        } catch (NullPointerException e) {
            //CheckoutState instance is not available, so we must catch this and not break the flow
        }
    }

    /**
     * Same as trackPreOrderSelected but reports the loaded event; it is public so outside code can
     * report loaded dates.
     */
    public void trackPreOrderLoaded(DeliveryDate deliveryDate) {
        try {
            Shop tempShop = checkoutStateRepository.getSelectedShop();
            demandCapacityRepository.getValue().checkDeliveryTimeCapacity(tempShop.getId(), tempShop.getCapacityCheck(),
                    (hasCapacity, capacityCheck, cacheDemandCapacity) -> {
                        CheckOutStateEvent checkOutStateEvent = CheckoutExtension.asCheckoutStateEvent(checkoutStateRepository, paymentState.getSelectedPaymentMethod());
                        double priceTotal = 0d;
                        if (checkoutStateRepository.getCartResult() != null) {
                            priceTotal = DoubleHelper.getDoubleWithTwoDecimals(checkoutStateRepository.getCartResult().getTotal());
                        }
                        CheckoutTrackingHandler.trackPreOrderLoaded(checkOutStateEvent, deliveryDate,
                                locationDataRepository.getCurrency(), priceTotal, cacheDemandCapacity, checkoutStateRepository.getCartPreorderTimesResult());
                        return Unit.INSTANCE;
            });
        } catch (NullPointerException e) {
            //CheckoutState instance is not available, so we must catch this and not break the flow
        }
    }

    /**
     * Sends a time only when it is ASAP or has a non-empty date. Example: a non-ASAP choice with
     * complete date "" is not sent.
     */
    private boolean shouldUpdateDeliveryTime(final DeliveryDateRequest request) {
        return request.getAsap() || (request.getDate() != null && !request.getDate().isEmpty());
    }

    @NotNull
    private Unit updateCartDeliveryTimeWithCapacity(final DeliveryDate deliveryDate, final boolean showErrors, Boolean capacity) {
        if (deliveryDate != null) {
            boolean asSoonAsPossible = deliveryDate.isAsSoonAsPosible();
            String completeDate = asSoonAsPossible ? null : deliveryDate.getCompleteDate();

            final DeliveryDateRequest request = new DeliveryDateRequest(
                    asSoonAsPossible,
                    capacity,
                    completeDate
            );

            if (shouldUpdateDeliveryTime(request)) {
                cartManager.updateCartDeliveryTime(
                        request,
                        response -> Unit.INSTANCE,
                        throwable -> showDeliveryTimeError(throwable),
                        showErrors);
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Runs after the cart accepted a type. It recomputes shipping (0 for pickup), reloads preorder
     * times and tips, tracks pickup and rebuilds the table, so a selected shop is required.
     */
    private void onDeliveryTypeSelected(DeliveryType deliveryType, boolean showErrors) {
        Double deliveryCost = resetDeliveryCost();
        checkoutStateRepository.getSelectedShop().setCalculatedShippingAmount(deliveryCost);
        getPreOrderTimes(getPreOrderVersion());
        this.tipCheckOutHelper.reloadTipsConfig();
        trackPickUpSelected(deliveryType);
        isPickupSelectedShowPartnerAddress();
    }

    private void trackPickUpSelected(DeliveryType deliveryType) {
        // Tracks whether pickup was chosen; any other type is reported as false.
        checkOutTrackingWrapper.trackPickUpSelected(checkoutStateRepository, getSession(), deliveryType == DeliveryType.PICK_UP);
    }

    private void isPickupSelectedShowPartnerAddress() {
        // Only rebuilds the table, which is where the partner address shows for pickup.
        updateTableView();
    }

    /**
     * A type must exist before asking for times, so defaults are applied when none is set.
     * onPreOrderTimesLoaded handles the answer.
     */
    private void getPreOrderTimes(PreOrderVersion preOrderVersion) {

        if (checkoutStateRepository.getSelectedDeliveryType() == null) {
            //Initialize delivery type to deliveryType.
            checkoutStateRepository.initDeliveryWithDefaultValues();
        }

        cartManager.getCartPreorderTimes(preOrderVersion, this::onPreOrderTimesLoaded, true);
    }

    /**
     * Returns "lat,lng" from the address when both are present, else from the repository when both
     * are non-zero, else null. Example: latitude -34.6 and longitude -58.4 give "-34.6,-58.4".
     */
    private String getAddressPoint(Address selectedAddress, CurrentState currentState) {
        if (selectedAddress != null && selectedAddress.getLatitude() != null && selectedAddress.getLongitude() != null) {
            return selectedAddress.getLatitude() + "," + selectedAddress.getLongitude();
        }

        if (locationDataRepository.getLatitude() != ZERO_VALUE && locationDataRepository.getLongitude() != ZERO_VALUE) {
            return locationDataRepository.getLatitude() + "," + locationDataRepository.getLongitude();
        }

        return null;
    }

    @Override
    public boolean validateAddress() {
        Address selectedAddress = checkoutStateRepository.getSelectedAddress();
        showProgressDialog(true);
        if (selectedAddress != null || (locationDataRepository.getLatitude() != ZERO_VALUE && locationDataRepository.getLongitude() != ZERO_VALUE)) {
            cartManager.updateCartAddressInfo(
                    selectedAddress,
                    () -> this.applySelectedAddress(selectedAddress),
                    this::onCartAddressUpdated,
                    this::onShippingAddressError
            );
            return true;
        } else {
            handleShippingError(new IllegalArgumentException("Not selected address"));
            return false;
        }
    }

    @NonNull
    private Unit applySelectedAddress(@NonNull final Address address) {
        return this.updateShippingInfoForSelectedAddress(address);
    }

    @NonNull
    private Unit updateShippingInfoForSelectedAddress(@NonNull final Address address) {
        return Unit.INSTANCE;
    }

    /**
     * Building the list in getFwfFeatures also fires the single-feature requests, so each resume
     * refreshes every flag. onFwfResponse receives the list results.
     */
    private void executeFwfTask() {
        fwfExecutor.getListFeatures(getFwfFeatures(), Boolean.TRUE, this::onFwfMapReceived);
    }

    /**
     * The capacity flag is read first because the cart request carries it.
     */
    private void updateDeliveryTimeCart(@Nullable DeliveryDate deliveryDate, boolean showErrors) {
        this.demandCapacityDataSource.getValue().getCapacityFlag(capacityFlag ->
                updateCartDeliveryTimeWithCapacity(deliveryDate, showErrors, capacityFlag)
        );
    }

    /**
     * @return If the shipping cost changed
     */
    private boolean didShippingCostChanged() {
        double shippingAmountNoDiscount = 0d;

        if (checkoutStateRepository.getCartResult() != null) {
            shippingAmountNoDiscount = checkoutStateRepository.getCartResult().getShippingAmountNoDiscount();
        }

        return checkoutStateRepository.getSelectedDeliveryType() == DeliveryType.DELIVERY && shippingAmountNoDiscount != checkoutStateRepository.getShippingCost();
    }

    /**
     * Used by the card-type lookup callbacks, which finish after the table was built, so the table
     * is rebuilt here.
     */
    private void checkDonationFlagAndUpdateView(@NotNull String cardType, FunWithFlags funWithFlags) {
        checkDonationFlag(cardType, funWithFlags);
        updateTableView();
    }

    /**
     * The attribute must be set before the request so the flag is evaluated for this card type.
     */
    private void checkDonationFlag(String cardType, FunWithFlags funWithFlags) {
        funWithFlags.getUser().setAttribute(ATTR_USER_CARD_TYPE_SELECTED, cardType);
        this.fwfExecutor.getFeature(
                DonationFwfFeatures.DONATIONS_FEATURE.getValue(),
                false,
                true,
                Boolean.TRUE,
                this::onDonationFlagResult
        );
    }

    /**
     * Looks the card type up by BIN and country. A failure uses an empty type and a success the
     * upper-cased type; both then request the donation flag and rebuild the table.
     */
    private void getCardType(final CreditCard creditCard, FunWithFlags funWithFlags) {
        paymentMethodsRepository.getValue().getCardType(creditCard.getBin(), locationDataRepository.getCountryCode(),
                new AuthorizationAndCaptureCallback() {
                    @Override
                    public void error(@NotNull Throwable throwable) {
                        checkDonationFlagAndUpdateView("", funWithFlags);
                    }

                    @Override
                    public void success(@NotNull String cardType) {
                        checkDonationFlagAndUpdateView(cardType.toUpperCase(), funWithFlags);
                    }
                });
    }

    /**
     * A known operation type is used directly, upper-cased, without a lookup or a table rebuild.
     */
    private void updateCreditCardType(CreditCard creditCard, FunWithFlags funWithFlags) {
        if (creditCard.getCardOperationType() == null) {
            getCardType(creditCard, funWithFlags);
        } else {
            checkDonationFlag(creditCard.getCardOperationType().toUpperCase(), funWithFlags);
        }
    }

    /**
     * With no card selected the attribute is "NOT SET", so the donation flag is still requested on
     * each resume.
     */
    private void setUserCardTypeSelected() {
        FunWithFlags funWithFlags = FunWithFlags.getInstance();
        CreditCard creditCard = paymentState.getSelectedCreditCard();
        if (creditCard != null) {
            updateCreditCardType(creditCard, funWithFlags);
        } else {
            checkDonationFlag("NOT SET", funWithFlags);
        }
    }

    /**
     * Country decides the header layout and the plus filter is checked before the rebuild, so both
     * are reflected in the new table.
     */
    private void updateDiscountView() {
        checkOutHeaderMaker.setLayoutResource(locationDataRepository.getCountryCode());
        plusCheckOutManager.getValue().checkPlusFilter();
        updateTableView();
    }

    /**
     * Removing the discount needs only a rebuild; the updated state is read from the repositories.
     */
    public void removeJokerDiscount() {
        updateTableView();
    }

    public void setShopWithCapacityCheck(boolean capacityCheck) {
        this.shopWithCapacityCheck = capacityCheck;
    }

    /**
     * Stores a DeliveryDate built from the given date and "No Time", then rebuilds the table.
     */
    public void setNoDeliveryTimeSelected(String completeDate) {
        checkoutStateRepository.setSelectedDeliveryTime(new DeliveryDate(completeDate, "No Time"));
        updateTableView();
    }

    /**
     * Dates supplied by the view's own preorder flow are stored, then the table is rebuilt.
     */
    public void setDeliveryTimes(List<DeliveryDate> response) {
        checkoutStateRepository.setCartPreorderTimesResult(response);
        updateTableView();
    }

    /**
     * The header gets the old and new cost before the new one is stored, so the next call compares
     * against it. Example: stored 30 and cart 45 tell the header (30, 45) and store 45; a repeat
     * call then sees no change.
     */
    private void updateShippingCost() {
        if (didShippingCostChanged()) {
            double shippingAmountNoDiscount = 0d;
            if (checkoutStateRepository.getCartResult() != null) {
                shippingAmountNoDiscount = checkoutStateRepository.getCartResult().getShippingAmountNoDiscount();
            }

            this.checkOutHeaderMaker.shippingCostChanged(checkoutStateRepository.getShippingCost(),
                    shippingAmountNoDiscount,
                    showInfoCardHeader);

            checkoutStateRepository.setShippingCost(shippingAmountNoDiscount);
        }
    }

    @Override
    public void updateFooter() {
        try {
            double foodAmount = 0.0;
            if (checkoutStateRepository.getCartResult() != null) {
                foodAmount = DoubleHelper.getDoubleWithTwoDecimals(checkoutStateRepository.getCartResult().getFoodAmountNoDiscount());
            }
            final double footerFoodAmount = foodAmount;
            safeView((CheckOutContract.View view) -> updateSendOrderVisibility(footerFoodAmount, view));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shown when the minimum is at most the food amount. Example: minimum 200 with food 199.99
     * hides it; 200 shows it. Needs a selected shop.
     */
    private void updateSendOrderVisibility(double foodAmount, CheckOutContract.View view) {
        double minDeliveryAmount = checkoutStateRepository.getSelectedShop().getMinDeliveryAmount();
        view.showSendOrder(minDeliveryAmount <= foodAmount);
    }

    @Deprecated
    private void updateTableView() {
        List actionableCellModelList = this.tablePresentationMaker.getValue().
                getActionableCellModelList(this, isCheckoutDetailsRevampEnabled);
        checkOutHeaderMaker.updateHeaderViewModel(showInfoCardHeader, locationDataRepository.getCountryCode());
        final CheckOutHeaderModel checkOutHeaderModel = checkOutHeaderMaker.getCheckOutHeaderModel();

        checkOutHeaderModel.setHeaderEvents(this);
        this.plusCheckOutManager.getValue().checkPlusVisibility(checkOutHeaderModel);

        safeView((CheckOutContract.View view) -> view.onLoadCheckOutConfigureOptions(actionableCellModelList, checkOutHeaderModel));
    }

    /**
     * Must be called before a delivery-type change reaches resetDeliveryTime.
     */
    public void setCheckoutViewModel(CheckOutViewModel checkOutViewModel) {
        this.checkOutViewModel = checkOutViewModel;
    }

    /**
     * Also ends the progress started for the coordinate validation.
     */
    private void showInfoCard(CheckOutContract.View view) {
        view.loadInfoCard(checkoutStateRepository.getSelectedShop());
        view.cancelProgressDialog();
    }

    //FWF:
    private void onFwfResponse(@NotNull HashMap<String, FwfResult> listFeatures) {

        if (!listFeatures.isEmpty()) {

            if (listFeatures.containsKey(Features.WEBPAY.getValue())) {
                FwfResult webPay = listFeatures.get(Features.WEBPAY.getValue());
                checkoutStateRepository.setWebpayShowOptionFWF(webPay != null && webPay.isEnabled());
            }

            if (listFeatures.containsKey(Features.PLUS_ONBOARDING_CHECKOUT_LINK.getValue())) {
                FwfResult plusOnboardingLink = listFeatures.get(Features.PLUS_ONBOARDING_CHECKOUT_LINK.getValue());
                boolean isOnboardingLinkEnabled = plusOnboardingLink != null && plusOnboardingLink.isEnabled();
                plusCheckOutManager.getValue().setFwfShowPlusOnboardingLink(isOnboardingLinkEnabled);
            }

            if (listFeatures.containsKey(Features.PLUS_ONBOARDING_CHECKOUT_BANNER.getValue())) {
                FwfResult plusOnboardingBanner = listFeatures.get(Features.PLUS_ONBOARDING_CHECKOUT_BANNER.getValue());
                boolean isOnboardingLinkEnabled = plusOnboardingBanner != null && plusOnboardingBanner.isEnabled();
                plusCheckOutManager.getValue().setFwfShowPlusOnboardingBanner(isOnboardingLinkEnabled);
            }

            if (listFeatures.containsKey(Features.AB_AND_CHECKOUT_WALLET_MESSAGE.getValue())) {
                FwfResult walletMessage = listFeatures.get(Features.AB_AND_CHECKOUT_WALLET_MESSAGE.getValue());
                checkoutContextWrapper.trackEventFWF(walletMessage);
                // The wallet-message key is what unlocks loadCheckoutState, in this same pass and
                // in later ones.
                loadVoucherInformation();
            }

            if (listFeatures.containsKey(validateOnlinePaymentPickUp)) {
                FwfResult onlinePaymentValidation = listFeatures.get(validateOnlinePaymentPickUp);
                checkoutContextWrapper.trackEventFWF(onlinePaymentValidation);
                isValidateOnlinePaymentPickUpEnable = onlinePaymentValidation != null && onlinePaymentValidation.isEnabled();
            }

            if (listFeatures.containsKey(FintechCheckoutFwfFeatures.CHECKOUT_REVAMP_DETAIL_AB.getValue())) {
                FwfResult checkoutRevampDetail = listFeatures.get(FintechCheckoutFwfFeatures.CHECKOUT_REVAMP_DETAIL_AB.getValue());
                checkoutContextWrapper.trackEventFWF(checkoutRevampDetail);
                isCheckoutDetailsRevampEnabled = checkoutRevampDetail != null && checkoutRevampDetail.isEnabled();
            }
        }

        // Both A/B values come from the single-feature callbacks and are read here as they stand
        // when the list arrives.
        if (isCheckoutAddVoucherButtonColorChangedABTest) {
            safeView(CheckOutContract.View::changeVoucherButtonColor);
        }

        if (isDisableCheckoutAddVoucherButtonWhenPartnerDoesNotAcceptVouchersABTest) {
            safeView(CheckOutContract.View::disableVoucherButton);
        }

        // Type first, so the preorder request and loadCheckoutState see a delivery type.
        initDeliveryType();
        initPreOrderTimes();
        loadCheckoutState();

    }

    private void loadVoucherInformation() {
        vouchersFetched.set(true);
    }

    /**
     * A missing type gets defaults; an existing one goes through the pickup checks, which may
     * resend it or reset it.
     */
    private void initDeliveryType() {
        if (checkoutStateRepository.getSelectedDeliveryType() == null) {
            //Initialize delivery type to deliveryType.
            checkoutStateRepository.initDeliveryWithDefaultValues();
        } else {
            initOnPickUpFlow();
        }
    }

    /**
     * The capacity flag decides who loads preorder times: the view when capacity is in play, the
     * cart otherwise.
     */
    private void initPreOrderTimes() {
        demandCapacityDataSource.getValue().getCapacityFlag(
                capacityFlag -> onCapacityFlagForPreOrder(capacityFlag)
        );
    }

    @NotNull
    private Unit onCapacityFlagForPreOrder(Boolean capacityFlag) {
        // Both must be true for the view flow. Example: flag true but the shop has no capacity
        // check, so the cart times are requested with the stored version.
        if (capacityFlag && shopWithCapacityCheck) {
            safeView(CheckOutContract.View::getPreOrderDeliveryTime);
        } else {
            getPreOrderTimes(mPreOrderVersion);
        }
        return Unit.INSTANCE;
    }

    @NotNull
    private Unit onTimeSelectorResult(PreOrderVersion preOrderVersion, DeliveryDate selectedDate, List availableDates) {
        this.demandCapacityDataSource.getValue().getCapacityFlag(capacityFlag ->
                handleCapacityResult(selectedDate, availableDates, capacityFlag)
        );
        return Unit.INSTANCE;
    }

    @NotNull
    private Unit handleCapacityResult(final DeliveryDate selectedDate, final List availableDates, Boolean capacityFlag) {

        // Same capacity rule as onCapacityFlagForPreOrder, so selection uses the same flow that
        // loaded the times.
        if (capacityFlag && shopWithCapacityCheck) {
            safeView(view -> view.startPreOrderDeliveryTime(selectedDate));
        } else {
            safeView(view -> showDeliveryTimeSelector(availableDates, selectedDate, view));
        }


        return Unit.INSTANCE;
    }

    /**
     * The dates are copied into a new ArrayList for the dialog, the last requested delivery type
     * is passed, and the selected date must be non-null for its schedule text.
     */
    private void showDeliveryTimeSelector(final List availableDates, final DeliveryDate selectedDate, final CheckOutContract.View view) {
        view.showDeliveryTimeDialog(
                deliveryType,
                new ArrayList<>(availableDates),
                selectedDate.getScheduleToShow()
        );
    }

    /**
     * Runs the given interaction only while a view is attached.
     */
    private void safeView(@NonNull OnViewInteraction safeFunction) {
        // Reading the field once means the null check and the call use the same reference even if
        // dropView clears the field in between.
        CheckOutContract.View currentView = this.view;
        if (currentView != null) {
            safeFunction.safeView(currentView);
        }
    }



    private void showWalletBalanceErrorDialog(String message) {
        // Wallet errors reuse the online-payment dialog with no alternative method offered.
        showOnlinePaymentErrorDialog("use_wallet_balance_error", message, false);
    }

    /**
     * Both branches go through safeView, so toggling the dialog with no view attached does
     * nothing.
     */
    private void showProgressDialog(boolean show) {
        if (show) {
            safeView(CheckOutContract.View::showProgressDialog);
        } else {
            safeView(CheckOutContract.View::cancelProgressDialog);
        }
    }

    private void showShippingErrorDialog(ConnectionError connectionError) {
        // Only the restaurant-closed cart error gets its own dialog; every other error, including
        // a null one, goes to the location error.
        safeView(view -> {
                    if (CartErrorUtilsKt.cartErrorAndTypeAreSame(
                            connectionError,
                            CartErrorTypes.RESTAURANT_CLOSED)) {
                        view.showRestaurantClosedDialog();
                    } else {
                        view.onErrorLocation();
                    }
                }
        );
    }

    /**
     * Builds the list request and, as side effects, fires six single-feature requests with their
     * own callbacks and reloads tips. The list always holds six keys, plus the wallet-message key
     * only when the cart voucher flag is known and false, the one case that lets vouchersFetched
     * become true.
     */
    private List<FwfFeature> getFwfFeatures() {
        List<FwfFeature> featureList = new ArrayList<>();

        fwfExecutor.getFeature(
                CheckoutFwfFeatures.AND_WALLET_CASHBACK_CHECKOUT.getFeature(),
                false,
                true,
                Boolean.TRUE,
                this::onWalletCashBackFlag
        );

        fwfExecutor.getFeature(
                CheckoutFwfFeatures.AND_CHECKOUT_CORONAEMERGENCY.getFeature(),
                false,
                true,
                Boolean.TRUE,
                this::onContactLessFlag
        );

        fwfExecutor.getFeature(
                CheckoutFwfFeatures.PHONE_VALIDATION_CHECKOUT.getFeature(),
                false,
                true,
                Boolean.FALSE,
                this::onPhoneValidationFlag
        );

        fwfExecutor.getFeature(
                CheckoutFwfFeatures.AND_CHECKOUT_VOUCHER_COLOR_AB.getFeature(),
                false,
                true,
                Boolean.TRUE,
                this::onVoucherColorFlag
        );

        fwfExecutor.getFeature(
                CheckoutFwfFeatures.AND_CHECKOUT_DISABLE_ADD_VOUCHER_BUTTON_IF_PARTNER_DOES_NOT_ACCEPT_VOUCHERS.getFeature(),
                false,
                true,
                Boolean.TRUE,
                this::onVoucherButtonFlag
        );

        fwfExecutor.getFeature(
                FintechCheckoutFwfFeatures.CHECKOUT_REVAMP_DETAIL_AB.getValue(),
                false,
                true,
                Boolean.TRUE,
                this::onRevampFlag
        );
        tipCheckOutHelper.reloadTipsConfig();
        featureList.add(new FwfFeature(Features.WEBPAY.getValue(), false));
        featureList.add(new FwfFeature(Features.PLUS_ONBOARDING_CHECKOUT_LINK.getValue(), false));
        featureList.add(new FwfFeature(Features.PLUS_ONBOARDING_CHECKOUT_BANNER.getValue(), false));
        featureList.add(new FwfFeature(Features.ERROR_MANNERS.getValue(), false));

        featureList.add(new FwfFeature(Features.WALLET_MVP.getValue(), false));
        featureList.add(new FwfFeature(validateOnlinePaymentPickUp, false));
        // The null check comes before unboxing, so an unknown voucher state leaves the
        // wallet-message key out of the list.
        if (currentState.isFwfCartVoucher() != null && !currentState.isFwfCartVoucher()) {
            featureList.add(new FwfFeature(Features.AB_AND_CHECKOUT_WALLET_MESSAGE.getValue(), false));
        }

        return featureList;
    }
}
