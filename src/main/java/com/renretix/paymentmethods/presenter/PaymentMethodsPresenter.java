/*
 * Drives the checkout screen where the user picks how to pay. start() requests a batch of feature
 * flags. The flag response fills the presenter's flag fields and then either loads the wallet
 * balance or fetches the saved cards directly. The wallet path updates the cart and then fetches
 * the cards as well. Card and discount callbacks lead to showPaymentsInView, which builds the list
 * models through PaymentMethodsVMCreator and hands them to the view. User picks are written into
 * the shared PaymentState and into selectedModel, and checkSelection keeps the select button in
 * step with them. Finishing pushes the chosen method to the cart, then the wallet balance when one
 * was loaded, and then closes the screen.
 */
package com.renretix.paymentmethods.presenter;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.google.common.base.Strings;
import com.renretix.baseui.deprecated.presenter.BasePresenter;
import com.renretix.baseui.deprecated.view.BaseView;
import com.renretix.cart.service.CartManager;
import com.renretix.cart.service.extension.CartExtension;
import com.renretix.cart.service.repository.models.GetCartResult;
import com.renretix.checkout.cardform.tracking.CardFormErrorCounter;
import com.renretix.paymentui.cardform.tracking.CardFormGtmHandler;
import com.renretix.checkout.extensions.CheckoutExtension;
import com.renretix.checkout.tracking.CheckOutTrackingWrapper;
import com.renretix.di.java.PeyaKoinJavaComponent;
import com.renretix.funwithflags.Features;
import com.renretix.fwf.businesslogic.entities.FwfFeature;
import com.renretix.fwf.businesslogic.executor.FwfExecutor;
import com.renretix.handlers.gtmtracking.gtmconstants.EventValues;
import com.renretix.models.checkout.CheckoutStateRepository;
import com.renretix.models.fwf.FwfResult;
import com.renretix.models.location.repositories.LocationDataRepository;
import com.renretix.models.models.Session;
import com.renretix.models.models.payment.CreditCard;
import com.renretix.models.models.payment.PaymentMethod;
import com.renretix.models.models.payment.PaymentState;
import com.renretix.models.models.payment.PaymentWalletData;
import com.renretix.models.models.shopping.CurrentState;
import com.renretix.models.models.shopping.Shop;
import com.renretix.models.utils.StringUtils;
import com.renretix.payment.services.FwfFeatures;
import com.renretix.payment.services.dtos.BinCampaign;
import com.renretix.payment.utils.PaymentMethodsUtils;
import com.renretix.paymentmethods.PaymentMethodsContract;
import com.renretix.paymentmethods.domain.entities.QrCard;
import com.renretix.paymentmethods.paymentmethodlist.viewmodels.BasePaymentMethodListVM;
import com.renretix.paymentmethods.paymentmethodlist.viewmodels.PaymentMethodCCVM;
import com.renretix.paymentmethods.paymentmethodlist.viewmodels.PaymentMethodDeliveryVM;
import com.renretix.paymentmethods.paymentmethodlist.viewmodels.PaymentMethodQRVM;
import com.renretix.paymentmethods.paymentmethodlist.viewmodels.WalletBalanceWidgetVM;
import com.renretix.paymentmethods.paymentmethodlist.viewmodels.WebPayVM;
import com.renretix.paymentmethods.utils.QrPMBottomSheetConfiguration;
import com.renretix.paymentmethods.utils.QrPaymentMethodHelper;
import com.renretix.servicecore.internal.scheduler.TaskScheduler;
import com.renretix.utils.Preferences;
import com.renretix.utils.ShopExtension;
import com.renretix.wallet.domain.actions.GetWalletBalance;
import com.renretix.wallet.domain.entities.WalletBalance;
import com.renretix.wallet.domain.tracking.WalletTracking;
import com.renretix.wallet.infrastructure.WalletFwfFeatures;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Also serves as the callback target for PaymentMethodsCCDataHelper, so card fetch, delete,
 * discount and select outcomes arrive through the overridden callback methods below.
 */
public class PaymentMethodsPresenter extends BasePresenter implements PaymentMethodsContract.Presenter<PaymentMethodsContract.View>, PaymentMethodsCCDataHelper.PaymentMethodsCCDataHelperCallback {
    /**
     * Flag key used twice: once when requesting the flag batch and once when reading the response.
     * Both uses must stay identical or applyOnlyOnlinePaymentMethods stays false.
     */
    private static final String FLAG_REST_CHK_ONLY_ONLINE_PAYMENT_METHODS = "and-rest-chk-onlyonlinepaymentsmethods";
    /**
     * Section label passed to the payment-method-loaded tracking event.
     */
    private static final String ALL_PAYMENT_METHODS = "all_payment_methods";
    @NonNull
    private final FwfExecutor fwfExecutor = PeyaKoinJavaComponent.get(FwfExecutor.class);
    /**
     * Holds the saved card list. getCreditCards() is read throughout this class, and each helper
     * operation reports back to this presenter.
     */
    private PaymentMethodsCCDataHelper ccDataHelper = PeyaKoinJavaComponent.get(PaymentMethodsCCDataHelper.class);
    /**
     * Rebuilt by checkPaymentMethods before every list render, so it only ever holds the current
     * shop's offline, non-WebPay methods.
     */
    private List<PaymentMethod> deliveryPaymentMethods = new ArrayList<>();
    private final CurrentState currentState = PeyaKoinJavaComponent.get(CurrentState.class);
    private CartManager cartManager = PeyaKoinJavaComponent.get(CartManager.class);
    private PaymentMethodsContract.View view;
    /**
     * Set after the default card has been auto-selected, so needsDefaultCCSelected turns false and
     * the auto-selection runs at most once for this presenter.
     */
    private boolean isDefaultSelected = false;
    private final GetWalletBalance getWalletBalance = PeyaKoinJavaComponent.get(GetWalletBalance.class);
    private Lazy<WalletTracking> walletTracking = PeyaKoinJavaComponent.inject(WalletTracking.class);
    private boolean isFwfDefaultCheckoutCard = false;
    private CheckoutStateRepository checkoutStateRepository = PeyaKoinJavaComponent.get(CheckoutStateRepository.class);
    /**
     * Shared payment state, injected lazily. Selections written here outlive the screen and are
     * read again when the list is rebuilt.
     */
    private Lazy<PaymentState> paymentState = PeyaKoinJavaComponent.inject(PaymentState.class);
    private Lazy<QrPaymentMethodHelper> walletPaymentMethodHelper = PeyaKoinJavaComponent.inject(QrPaymentMethodHelper.class);
    /**
     * Snapshot of the selection taken in loadData and in onTransactionError. onBackPressed
     * restores it.
     */
    private PaymentMethod previousSelectedPaymentMethod;
    private CreditCard previousCard;

    /**
     * Set when the user is sent to the card chooser. onlinePaymentMethodAddedSuccess reloads the
     * cards only while it is set, and then clears it.
     */
    private boolean shouldRefreshPms = false;
    /**
     * Guards goToRequiredPaymentMethodFieldScreen so the required-field screen is not opened a
     * second time while it is already showing. Every path that closes or bypasses that screen
     * resets it.
     */
    private boolean requiredScreenIsVisible;
    /**
     * Flag-driven switches, all false until onFwfResponse fills them. changeExpirationLabel and
     * instrumentsFwf are passed on to every card fetch.
     */
    private boolean changeExpirationLabel;
    private boolean debitCardFwf = false;
    private boolean applyOnlyOnlinePaymentMethods;
    private boolean qrCodeDialogFwf;
    private boolean qrCodeFwf;
    private boolean instrumentsFwf;
    /**
     * True once the card fetch succeeds and false after onShopHasNoOnlinePayments. It gates the
     * default card, the QR option and the list content.
     */
    private boolean hasOnlinePayments;
    private boolean mHasOnlyOnlinePayments;
    private boolean cardFormFwf;
    private boolean avalithApiFwf;
    private boolean topUpFwf;
    private boolean isEdenred;

    /**
     * The list row last picked. It decides the branch taken by successUpdatingPaymentInfo,
     * hasRequiredFields and shouldShowCVVScreen.
     */
    private BasePaymentMethodListVM selectedModel;
    /**
     * The last list handed to the view. getCardsAndPromos reads it to build the QR bottom sheet.
     */
    private List<BasePaymentMethodListVM> viewModels = new ArrayList<>();
    private LocationDataRepository locationDataRepository = PeyaKoinJavaComponent.get(LocationDataRepository.class);

    /**
     * Non-null only after onWalletBalanceLoaded. onCartPaymentMethodUpdated uses its presence to
     * decide whether a wallet cart update follows.
     */
    private WalletBalance walletBalance;
    private Disposable walletBalanceDisposable;
    private CheckOutTrackingWrapper checkOutTrackingWrapper;
    private PaymentMethod webPayPaymentMethod;
    /**
     * Replaced on every discount response, and set to null when discounts are not fetched.
     */
    private List<BinCampaign> binCampaignList = new ArrayList<>();

    private PaymentMethodsTracking paymentMethodsTracking;
    private PaymentMethodsVMCreator viewModelCreator;
    private StringUtils stringUtils;

    /**
     * The collaborators passed in here are used for view models, tracking and string checks; the
     * tracking wrapper is resolved from the DI component instead.
     */
    public PaymentMethodsPresenter(Session userSession, TaskScheduler taskScheduler, PaymentMethodsVMCreator viewModelCreator, PaymentMethodsTracking paymentMethodsTracking, StringUtils stringUtils) {
        super(userSession, taskScheduler);
        this.viewModelCreator = viewModelCreator;
        this.paymentMethodsTracking = paymentMethodsTracking;
        this.stringUtils = stringUtils;

        checkOutTrackingWrapper = PeyaKoinJavaComponent.get(CheckOutTrackingWrapper.class);
    }

    @Override
    public void start(@NonNull final PaymentMethodsContract.View view) {
        this.view = view;
        executeFwfTask();
        view.disableSelectButton();
        loadData();
    }

    /**
     * Maps a QR sheet pick back to a saved card. A card with a null id matches a QrCard id of 0,
     * and otherwise the ids must be equal. For example, QrCard id 42 picks the card with id 42.
     * The loop does not break, so the last match wins. With no match, or a null QrCard, the card
     * passed on is null.
     */
    private Unit actionClick(QrCard data, boolean completeQrPaid) {
        CreditCard creditCard = null;
        if (data != null) {
            for (CreditCard card : ccDataHelper.getCreditCards()) {
                if ((card.getId() == null && data.getId() == 0L) || (card.getId() != null && card.getId() == data.getId())) {
                    creditCard = card;
                }
            }
        }
        selectQrCode(creditCard, completeQrPaid);
        return Unit.INSTANCE;
    }

    /**
     * Adapter so the Kotlin flag-batch callback can reach onFwfResponse.
     */
    private Unit handleFwfResponse(HashMap map) {
        onFwfResponse(map);
        return null;
    }


    /**
     * A security code is required only when a country code is known and it is not "uy". A null
     * country code gives false.
     */
    private boolean cardRequiresSecurityCode() {
        boolean ret = false;
        if (locationDataRepository.getCountryCode() != null) {
            ret = !locationDataRepository.getCountryCode().equals("uy");
        }
        return ret;
    }

    /**
     * Helper callback after a saved card was accepted; the cart update starts straight away.
     */
    @Override
    public void creditCardSelectedSuccessfully() {
        finishFlow();
    }

    /**
     * Helper callback when the chosen card still needs its security code.
     */
    @Override
    public void cardRequiresCVV() {
        goToRequiredPaymentMethodFieldScreen();
    }

    @Override
    public void onQrCodeClicked(PaymentMethodQRVM pMQR) {
        selectedModel = pMQR;
        paymentState.getValue().setUseQrCode(true);
        pMQR.setSelected(true);
        safeView(PaymentMethodsContract.View::enableSelectButton);
    }

    @Override
    public void onDeleteCreditCardClicked(PaymentMethodCCVM paymentMethodCCVM) {
        ccDataHelper.onDeleteCreditCardClicked(paymentMethodCCVM.getCreditCard());
        if (this.view != null) {
            safeView(PaymentMethodsContract.View::showDeleteCreditCardDialog);
        }
    }

    @Override
    public void onDeleteCreditCardFail() {
        safeView(BaseView::cancelProgressDialog);
        safeView(PaymentMethodsContract.View::showErrorDialog);
    }

    @Override
    public void onGetCreditCardsFail() {
        safeView(BaseView::cancelProgressDialog);
        safeView(PaymentMethodsContract.View::showErrorDialog);
    }

    @Override
    public void onOnlinePaymentClicked(PaymentMethodCCVM paymentMethodCCVM) {
        selectPaymentMethod(paymentMethodCCVM);
    }

    @Override
    public void onDeliveryPaymentClicked(PaymentMethodDeliveryVM paymentMethodDeliveryVM) {
        selectPaymentMethod(paymentMethodDeliveryVM);
    }

    @Override
    public void onWebPayClicked(WebPayVM webPayVM) {
        if (paymentState.getValue().getSelectedCreditCard() != null) {
            paymentState.getValue().getSelectedCreditCard().setSelected(false);
            paymentState.getValue().setSelectedCreditCard(null);
        }

        paymentState.getValue().setSelectedPaymentMethod(webPayVM.getPaymentMethod());
        selectedModel = webPayVM;
        checkSelection();
    }

    @Override
    public void navigateToOnlinePayment() {
        if (paymentMethodIsNotFromUruguay() && !PaymentMethodsUtils.INSTANCE.hasWebPayOneClick(checkoutStateRepository.getSelectedShop().getPaymentMethods())) {
            displayCustomForm();
        } else {
            safeView(BaseView::cancelProgressDialog);
            safeView(PaymentMethodsContract.View::navigateToCardChooser);
            shouldRefreshPms = true;
        }
    }

    @Override
    public void onSelectClicked() {
        // The select button drives the whole finish path through successUpdatingPaymentInfo.
        successUpdatingPaymentInfo();
    }

    @Override
    public void onMercadoPagoAddedSuccessFully(PaymentMethod paymentMethod) {
        finishFlow();
    }

    @Override
    public void onAddCreditCardClicked() {
        checkOutTrackingWrapper.addOnlinePaymentClicked(getSession(), ccDataHelper.getCreditCards(),
                checkoutStateRepository.getSelectedShop());
        navigateToOnlinePayment();
    }

    @Override
    public void onQrCodeExperimentClicked() {
        Preferences.setShowQrCodeExperiment(false);
        trackPaymentMethodQrClicked();
        paymentState.getValue().setSelectedPaymentMethod(null);
        checkSelection();
        safeView(PaymentMethodsContract.View::showQRCodeDialog);
    }

    @Override
    public void onEnterAmountClicked(PaymentMethodDeliveryVM paymentMethodDeliveryVM) {
        selectPaymentMethod(paymentMethodDeliveryVM);

        if (paymentMethodDeliveryVM != null) {
            safeView(PaymentMethodsContract.View::goToRequiredPaymentMethodFieldScreen);
        }
    }

    @Override
    public void requiredFieldSuccess(boolean ccSelected) {
        requiredScreenIsVisible = false;

        if (ccSelected) {
            showPaymentsInView(binCampaignList);
        }
    }

    @Override
    public void requiredFieldCancelled() {
        requiredScreenIsVisible = false;
        checkSelection();
    }

    @Override
    public void onCancelSelectCreditCard() {
        requiredScreenIsVisible = false;
        paymentState.getValue().setSelectedPaymentMethod(null);

        if (paymentState.getValue().getSelectedCreditCard() != null) {
            for (CreditCard creditCard : ccDataHelper.getCreditCards()) {
                if (paymentState.getValue().getSelectedCreditCard().getId() != null && paymentState.getValue().getSelectedCreditCard().getId().equals(creditCard.getId())) {
                    creditCard.setSelected(false);
                    paymentState.getValue().getSelectedCreditCard().setSelected(false);
                    paymentState.getValue().setSelectedCreditCard(null);
                    break;
                }
            }
        }
    }

    @Override
    public void onBackPressed(String origin) {
        if (previousSelectedPaymentMethod == null) {
            paymentState.getValue().setSelectedPaymentMethod(null);
        } else {
            paymentState.getValue().setSelectedPaymentMethod(previousSelectedPaymentMethod);
            paymentState.getValue().setSelectedCreditCard(previousCard);

            if (isCardRejected()) {
                paymentState.getValue().setSelectedCreditCard(null);
                paymentState.getValue().setSelectedPaymentMethod(null);
            }
        }

        clearWalletState(origin);
    }

    @Override
    public void setEdenred(boolean isEdenred) {
        this.isEdenred = isEdenred;
    }

    @Override
    public void dropView() {
        getTaskScheduler().clear();
        if (walletBalanceDisposable != null) {
            walletBalanceDisposable.dispose();
        }
        view = null;
    }

    @Override
    public void onlinePaymentMethodAddedSuccess() {
        if (shouldRefreshPms) {
            CardFormGtmHandler.trackCardFormProceeded("", new CardFormErrorCounter(), checkoutStateRepository,
                    ccDataHelper.getCreditCards(), paymentState.getValue());

            loadPayments(true);
            shouldRefreshPms = false;
        }
    }

    @Override
    public void onShopHasNoOnlinePayments() {
        hasOnlinePayments = false;
        showPaymentsInView(binCampaignList);
    }

    @Override
    public void onDeleteCreditCardSuccess(boolean selectedPaymentMethod) {
        if (selectedPaymentMethod) {
            selectPaymentMethod(null);
        }
        loadPayments(true);
    }

    @Override
    public void onCardFormSuccess() {
        PaymentState paymentState = this.paymentState.getValue();
        PaymentWalletData paymentWalletData = paymentState.getPaymentWalletData();

        if (paymentState.getUseQrCode()) {
            onResultWithQr();
        } else if (paymentWalletData.getWalletEnabled()) {
            paymentWalletData.setUseWalletBalance(paymentWalletData.getUseWalletBalance() && paymentWalletData.getPartialWalletPayment());
            updateCartWithWalletBalance();
        } else {
            safeView(PaymentMethodsContract.View::finishWithSuccess);
        }
    }

    @Override
    public void displayCustomForm() {
        if (this.view != null) {
            this.view.navigateToCreditCardForm(paymentState.getValue().getSelectedPaymentMethod(),
                    mHasOnlyOnlinePayments, cardFormFwf);
        }
    }

    /**
     * Saves the failed selection so onBackPressed can restore it, then clears the live selection.
     */
    public void onTransactionError() {
        previousCard = paymentState.getValue().getSelectedCreditCard();
        previousSelectedPaymentMethod = paymentState.getValue().getSelectedPaymentMethod();
        paymentState.getValue().setSelectedCreditCard(null);
        paymentState.getValue().setSelectedPaymentMethod(null);
    }

    @Override
    public void clearWalletState(String origin) {
        if (!origin.equals("edit_pm_checkout")) {
            if (paymentState.getValue().getPaymentWalletData().getWalletEnabled()) {
                paymentState.getValue().clearPaymentState();
            }
            paymentState.getValue().clearWalletState();
        }
    }

    @Override
    public void onConfirmDeleteCreditCard() {
        safeView(BaseView::showProgressDialog);
        ccDataHelper.onConfirmDeleteCreditCard(this);
    }

    @Override
    public void onResultWithQr() {
        loadPayments(true);
    }

    @Override
    public void showErrorMessage() {
        safeView(PaymentMethodsContract.View::showErrorDialog);
    }

    private void selectQrCode(@Nullable CreditCard cc, boolean completeQrPaid) {
        // QR is always on. The wallet is used when completeQrPaid is true, and partial payment
        // applies only when a card was also picked. For example, completeQrPaid true with a card
        // gives partial true, and without a card gives partial false.
        setQrState(true, completeQrPaid, cc != null && completeQrPaid);
        paymentState.getValue().setSelectedCreditCard(cc);
        finishQrCode();
    }

    private void finishQrCode() {
        // With a card, its method becomes the selection and the flow either asks for the security
        // code or finishes. Without a card, the shop's first online method is selected before
        // finishing.
        final CreditCard cc = paymentState.getValue().getSelectedCreditCard();

        if (cc != null) {
            paymentState.getValue().setSelectedPaymentMethod(cc.getPaymentMethod());
            if (cardRequiresSecurityCode() && Strings.isNullOrEmpty(cc.getSecurityCode())) {
                cardRequiresCVV();
            } else {
                finishFlow();
            }
        } else {
            selectFirstOnlinePm();
            finishFlow();
        }
    }

    private void finishFlow() {
        // Pushes the selected method to the cart. The outcome arrives in
        // onCartPaymentMethodUpdated or onCartPaymentMethodUpdateFailed.
        safeView(BaseView::showProgressDialog);
        updateCartPaymentMethodInfo();
    }

    private void setQrState(boolean useQr, boolean useWallet, boolean partialWallet) {
        paymentState.getValue().setUseQrCode(useQr);
        paymentState.getValue().getPaymentWalletData().setUseWalletBalance(useWallet);
        paymentState.getValue().getPaymentWalletData().setPartialWalletPayment(partialWallet);
    }

    private void setQrCodeSelected(List<BasePaymentMethodListVM> viewModelList) {
        // Selects only the first QR row, then opens the QR bottom sheet. Called only from
        // showPaymentsInView after its view check, because the sheet call uses the view field
        // directly.
        for (BasePaymentMethodListVM viewModel : viewModelList) {
            if (viewModel instanceof PaymentMethodQRVM) {
                onQrCodeClicked((PaymentMethodQRVM) viewModel);
                break;
            }
        }
        safeView(PaymentMethodsContract.View::enableSelectButton);
        view.showPMBottomSheet(getPMBottomSheetConfig());
    }

    private QrPMBottomSheetConfiguration getPMBottomSheetConfig() {
        // The sheet gets the top-up flag, the card and promo pairs of the current list, a pick
        // callback and a hide callback.
        return walletPaymentMethodHelper.getValue().getBottomSheetConfig(topUpFwf,
                getCardsAndPromos(),
                (card, completeQrPaid) -> actionClick(card, completeQrPaid),
                () -> onBottomSheetHide());
    }

    private Unit onBottomSheetHide() {
        // Closing the sheet drops the QR flag, so a later select does not take the QR path.
        paymentState.getValue().setUseQrCode(false);
        return Unit.INSTANCE;
    }

    private boolean paymentMethodIsNotFromUruguay() {
        // Applies the same country rule as cardRequiresSecurityCode.
        return cardRequiresSecurityCode();
    }

    private void successUpdatingPaymentInfo() {
        // The QR flag is kept only for a QR pick. A saved card row goes to the helper, which calls
        // back creditCardSelectedSuccessfully or cardRequiresCVV. A QR row opens the sheet, and
        // anything else is checked for required fields. A rejected selected card has its rejection
        // cleared at the end.
        if (!(selectedModel instanceof PaymentMethodQRVM)) {
            clearQrCode();
        }
        // The wallet widget is also a PaymentMethodCCVM, so it is excluded here and falls through
        // to the required-field check.
        if (selectedModel != null && selectedModel instanceof PaymentMethodCCVM && !(selectedModel instanceof WalletBalanceWidgetVM)) {
            PaymentMethodCCVM selected = (PaymentMethodCCVM) selectedModel;
            ccDataHelper.payWithSelectedCreditCard(selected, this);
        } else if (selectedModel instanceof PaymentMethodQRVM) {
            paymentState.getValue().setUseQrCode(true);
            view.showPMBottomSheet(getPMBottomSheetConfig());
        } else {
            paymentMethodSelectedFinished();
        }

        if (isCardRejected()) {
            clearRejectedSelectedCard();
        }
    }

    @Override
    public void clearQrCode() {
        paymentState.getValue().setUseQrCode(false);
    }

    private void paymentMethodSelectedFinished() {
        // Hides progress, then either asks for missing fields or finishes with the cart update.
        safeView(BaseView::cancelProgressDialog);

        if (hasRequiredFields()) {
            goToRequiredPaymentMethodFieldScreen();
        } else {
            finishFlow();
        }
    }

    private boolean isCardRejected() {
        return paymentState.getValue().getSelectedCreditCard() != null &&
                paymentState.getValue().getSelectedCreditCard().isRejected();
    }

    private void clearRejectedSelectedCard() {
        // Called only after isCardRejected, so the card is non-null. It clears the reason and the
        // rejected flag on the same card object.
        CreditCard card = paymentState.getValue().getSelectedCreditCard();

        card.setRejectedReason("");
        card.setRejected(false);
        paymentState.getValue().setSelectedCreditCard(card);
    }

    private void setSelectedFalseForCreditCards(CreditCard selectedCC) {
        // Unmarks every listed card not equal to the given one. A null card leaves the list
        // untouched.
        if (selectedCC != null) {
            for (CreditCard card : ccDataHelper.getCreditCards()) {
                if (!selectedCC.equals(card)) {
                    card.setSelected(false);
                }
            }
        }
    }

    private boolean shouldGoToRequiredFieldScreen(PaymentMethodCCVM paymentMethodCCVM) {
        // True when the tapped card differs from the current selection, or nothing is selected,
        // and the selected row's card needs a security code. It relies on selectOnlineMethod
        // setting selectedModel first.
        return ((paymentState.getValue().getSelectedCreditCard() == null && shouldShowCVVScreen()) ||
                (paymentState.getValue().getSelectedCreditCard() != null && !paymentMethodCCVM.getCreditCard().equals(paymentState.getValue().getSelectedCreditCard()) && shouldShowCVVScreen()));
    }

    private void checkCreditCard(CreditCard cc) {
        // Takes the card when it is new (null id), when nothing is selected, or when its id
        // differs from a selected card that has an id. For example, selected id 5 and tapped id 7
        // replaces it. The new-card test runs first, so getId() is not unboxed when it is null.
        final CreditCard ccSelected = paymentState.getValue().getSelectedCreditCard();
        if (isNewCard(cc) ||
                (ccSelected != null && ccSelected.getId() != null && cc.getId().longValue() != ccSelected.getId().longValue())
                || ccSelected == null) {
            requiredScreenIsVisible = false;
            paymentState.getValue().setSelectedCreditCard(cc);
            paymentState.getValue().setSelectedPaymentMethod(cc.getPaymentMethod());
        }
        checkSelection();
    }

    private boolean isNewCard(CreditCard creditCard) {
        return creditCard != null && creditCard.getId() == null;
    }

    private boolean shouldShowCVVScreen() {
        // Any exception while reading the row gives false, so no CVV screen is shown.
        try {
            if (selectedModel instanceof PaymentMethodCCVM) {
                PaymentMethodCCVM paymentMethodCCVM = (PaymentMethodCCVM) selectedModel;
                return paymentMethodCCVM.getCreditCard() != null && paymentMethodCCVM.getCreditCard().requiresSecurityCode();
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private void loadData() {
        // Snapshots the selection for back navigation, records whether the shop takes only online
        // payment, and seeds the cart total with the order subtotal. Without a shop the view is
        // told to go back and is then detached.
        Shop shop = checkoutStateRepository.getSelectedShop();
        if (shop != null) {
            previousSelectedPaymentMethod = paymentState.getValue().getSelectedPaymentMethod();
            previousCard = paymentState.getValue().getSelectedCreditCard();
            mHasOnlyOnlinePayments = shop.hasOnlyOnlinePayment();
            paymentState.getValue().setCartTotal(checkoutStateRepository.getCartResult().getOrderSubtotal());
        } else {
            safeView(PaymentMethodsContract.View::goBack);
            dropView();
        }
    }

    private void renderPaymentMethods() {
        // The default-card flag is requested only when at least one saved card exists. Its result
        // may then auto-select the first card.
        showPaymentsInView(binCampaignList);
        checkSelection();

        if (ccDataHelper.getCreditCards() != null && !ccDataHelper.getCreditCards().isEmpty()) {
            fwfExecutor.getFeature(Features.AB_AND_CHECKOUT_DEFAULT_CARD.getValue(),
                    false, true,
                    false,
                    this::onDefaultCardFeatureResult);
        }
    }

    private Unit onDefaultCardFeatureResult(FwfResult fwfResult) {
        // The flag result is stored both in the repository and locally. Both preselection steps
        // read needsDefaultCCSelected, which reads the local copy.
        checkoutStateRepository.setFwfDefaultCheckoutCard(fwfResult.isEnabled());
        isFwfDefaultCheckoutCard = fwfResult.isEnabled();

        preselectDefaultCard();
        selectDefaultCardInUIModel();

        return Unit.INSTANCE;
    }

    private void selectDefaultCardInUIModel() {
        // Marks the creator's selected card row, selects it, and redraws that row.
        // isDefaultSelected is set last, so needsDefaultCCSelected is still true inside
        // selectPaymentMethod and the CVV screen is skipped for this automatic pick.
        if (needsDefaultCCSelected()) {
            final List<BasePaymentMethodListVM> paymentMethodsModels = viewModelCreator.getPaymentsMethodsModels();
            final PaymentMethodCCVM selectedCard = (PaymentMethodCCVM) viewModelCreator.getSelectedCard(paymentMethodsModels);
            viewModelCreator.setSelectedPaymentMethodCCVM(selectedCard);
            selectPaymentMethod(selectedCard);
            view.reloadItem(viewModelCreator.getSelectedViewModelPosition(paymentMethodsModels));
            isDefaultSelected = true;
        }
    }

    private void preselectDefaultCard() {
        // Marks the first card in the helper's list, which the creator then reports as the
        // selected row.
        if (needsDefaultCCSelected()) {
            ccDataHelper.getCreditCards().get(0).setSelected(true);
        }
    }

    private boolean needsDefaultCCSelected() {
        // A default card is needed only when there are online payments and at least one card, the
        // flag is on, no card or method is selected yet, and no default was applied before.
        return hasOnlinePayments && ccDataHelper.getCreditCards().size() > 0 && isFwfDefaultCheckoutCard
                && paymentState.getValue().getSelectedCreditCard() == null && paymentState.getValue().getSelectedPaymentMethod() == null
                && !isDefaultSelected;
    }

    private boolean isFlagEnable(@NonNull Map<String, FwfResult> map, String flag) {
        // A missing key or a null result counts as disabled.
        return map.containsKey(flag) && map.get(flag) != null && map.get(flag).isEnabled();
    }

    private void loadPayments(boolean showLoading) {
        // The spinner is shown only on request and with a view. The fetch result comes back
        // through onGetCreditCardsSuccess or onGetCreditCardsFail.
        if (view != null && showLoading) {
            safeView(BaseView::showProgressDialog);
        }
        ccDataHelper.fetchCreditCards(this, changeExpirationLabel, instrumentsFwf);
    }

    private void loadPayments() {
        loadPayments(false);
    }

    @Override
    public void onGetCreditCardsSuccess() {
        this.hasOnlinePayments = true;
        if (avalithApiFwf) {
            ccDataHelper.fetchPmDiscounts();
        } else {
            onPmDiscountsResponse(null);
        }
    }

    @Override
    public void onPmDiscountsResponse(List<BinCampaign> binCampaignList) {
        this.binCampaignList = binCampaignList;

        if (view != null) {
            renderPaymentMethods();
        }
    }

    private void showPaymentsInView(List<BinCampaign> binCampaignList) {
        // checkPaymentMethods must run before the model build because it fills the delivery list
        // and the WebPay method it reads. After the list is shown, the later steps auto-pick a new
        // card, the wallet or the QR row. Any exception hides progress and shows the error dialog.
        if (null == view) {
            dropView();
        } else {
            safeView(BaseView::cancelProgressDialog);

            try {
                checkPaymentMethods();
                List<BasePaymentMethodListVM> models = viewModelCreator.getViewModelList(ccDataHelper.getCreditCards(),
                        hasOnlinePayments,
                        deliveryPaymentMethods,
                        webPayPaymentMethod,
                        isNewCreditCard(),
                        isHighRiskRejected(),
                        paymentState.getValue(),
                        checkoutStateRepository.getSelectedShop(),
                        applyOnlyOnlinePaymentMethods,
                        showQrCodeExperiment(), isQrCodeEnabled(), binCampaignList, debitCardFwf);
                viewModels = models;
                view.loadPayments(models, hasOnlinePayments);

                // A freshly added card that is the selected one is selected in the list, except
                // when isEdenred is set.
                if (isNewCreditCard() && viewModelCreator.getSelectedPaymentMethodCCVM() != null && !isEdenred) {
                    selectPaymentMethod(viewModelCreator.getSelectedPaymentMethodCCVM());
                }

                // The wallet widget is pre-checked only when no payment method is selected.
                if (paymentState.getValue().getSelectedPaymentMethod() == null) {
                    setWalletCheckedByDefault(models);
                }

                if (paymentState.getValue().getUseQrCode()) {
                    setQrCodeSelected(models);
                }
                scrollToSelectedItem(models);
                checkSelection();
                trackCheckoutLoaded();
                safeView(BaseView::cancelProgressDialog);
            } catch (Exception e) {
                e.printStackTrace();
                safeView(BaseView::cancelProgressDialog);
                safeView(PaymentMethodsContract.View::showErrorDialog);
            }
        }
    }

    private boolean isHighRiskRejected() {
        return CheckoutExtension.isHighRiskDetected(checkoutStateRepository);
    }

    private boolean isQrCodeEnabled() {
        // QR needs its flag, online payments and a selected shop that uses live order tracking.
        return qrCodeFwf
                && hasOnlinePayments
                && checkoutStateRepository.getSelectedShop() != null
                && checkoutStateRepository.getSelectedShop().isUseLiveOrderTracking();
    }

    public void selectPaymentMethod(BasePaymentMethodListVM paymentMethod) {
        // Delivery and card rows are handled by type; any other row type only re-checks the
        // button. A null row clears the selection and unmarks the selected card, which must then
        // exist.
        if (paymentMethod != null) {
            if (paymentMethod instanceof PaymentMethodDeliveryVM) {
                selectDeliveryMethod((PaymentMethodDeliveryVM) paymentMethod);
            } else if (paymentMethod instanceof PaymentMethodCCVM) {
                selectOnlineMethod((PaymentMethodCCVM) paymentMethod);
            }
        } else {
            selectedModel = null;
            paymentState.getValue().getSelectedCreditCard().setSelected(false);
            paymentState.getValue().setSelectedCreditCard(null);
            paymentState.getValue().setSelectedPaymentMethod(null);
        }
        checkSelection();
    }

    private void selectDeliveryMethod(PaymentMethodDeliveryVM paymentMethod) {
        // Selecting a delivery method drops any selected card and marks the checkout summary for
        // tracking. The amount screen follows when cash is mandatory and no amount is set.
        if (paymentMethod != null) {
            selectedModel = paymentMethod;
            if (paymentState.getValue().getSelectedCreditCard() != null) {
                paymentState.getValue().getSelectedCreditCard().setSelected(false);
                paymentState.getValue().setSelectedCreditCard(null);
            }
        }
        paymentState.getValue().setSelectedPaymentMethod(paymentMethod.getPaymentMethod());
        checkoutStateRepository.setHasToTrackCheckoutLoadSummary(true);
        checkSelection();

        if (hasRequiredFields()) {
            goToRequiredPaymentMethodFieldScreen();
        }
    }

    private void selectOnlineMethod(PaymentMethodCCVM paymentMethod) {
        // A card row with a payment method is taken only when it differs from the current card,
        // possibly after asking for the CVV. A row without a card is the wallet widget: it turns
        // on wallet use and selects the shop's first online method.
        if (paymentMethod == null) {
            return;
        } else {
            selectedModel = paymentMethod;

            if (paymentMethod.getCreditCard() != null && paymentMethod.getCreditCard().getPaymentMethod() != null) {
                CreditCard ccSelected = paymentMethod.getCreditCard();

                if (isNotCurrentChecked(ccSelected)) {
                    if (shouldGoToRequiredFieldScreen(paymentMethod) && !needsDefaultCCSelected()) {
                        setSelectedFalseForCreditCards(paymentMethod.getCreditCard());
                        goToRequiredPaymentMethodFieldScreen();
                    }

                    checkCreditCard(paymentMethod.getCreditCard());
                    // Set again after checkCreditCard, so the tapped card and its method always
                    // end up selected, even when checkCreditCard kept the old one.
                    paymentState.getValue().setSelectedCreditCard(paymentMethod.getCreditCard());
                    paymentState.getValue().setSelectedPaymentMethod(paymentMethod.getCreditCard().getPaymentMethod());
                    checkoutStateRepository.setHasToTrackCheckoutLoadSummary(true);
                }
            }

            if (paymentMethod.getCreditCard() == null) {
                //walletBalance enabled and clicked on view select it by default
                selectedModel = paymentMethod;
                paymentState.getValue().getPaymentWalletData().setUseWalletBalance(true);
                selectFirstOnlinePm();
            }
        }
    }

    private boolean isNotCurrentChecked(CreditCard ccSelected) {
        // Compared with equals, so a card equal to the selected one counts as already checked and
        // is skipped.
        return paymentState.getValue().getSelectedCreditCard() == null || (!paymentState.getValue().getSelectedCreditCard().equals(ccSelected));
    }

    private boolean isNewCreditCard() {
        // True only when the card just added is also the selected card.
        return paymentState.getValue().getCreditCardAdded() != null &&
                paymentState.getValue().getSelectedCreditCard() != null && paymentState.getValue().getCreditCardAdded()
                .equals(paymentState.getValue().getSelectedCreditCard());
    }

    private void checkPaymentMethods() {
        // Offline methods that are not WebPay go to the delivery list. When the shop has several
        // WebPay methods, the last one is kept.
        deliveryPaymentMethods.clear();
        for (PaymentMethod paymentMethod : checkoutStateRepository.getSelectedShop().getPaymentMethods()) {
            if (!paymentMethod.isOnline() && !paymentMethod.isWebPay()) {
                deliveryPaymentMethods.add(paymentMethod);
            }
            if (paymentMethod.isWebPay()) {
                webPayPaymentMethod = paymentMethod;
            }
        }
    }

    private void selectFirstOnlinePm() {
        // Picks the first online, non-WebPay method in shop order. Without one, or without a shop,
        // the selection is left as it was.
        Shop shop = checkoutStateRepository.getSelectedShop();

        if (shop != null) {
            for (PaymentMethod paymentMethod : shop.getPaymentMethods()) {
                if (paymentMethod.isOnline() && !paymentMethod.isWebPay()) {
                    paymentState.getValue().setSelectedPaymentMethod(paymentMethod);
                    break;
                }
            }
        }
    }

    public void trackCheckoutLoaded() {
        // The repository flag makes the checkout-load event fire once. It is cleared here and then
        // followed by the payment-method-loaded event.
        if (checkoutStateRepository.isHasToTrackCheckoutLoadPayment()) {
            checkoutStateRepository.getSelectedShop();
            checkOutTrackingWrapper.checkoutLoad(getSession(),
                    checkoutStateRepository.getSelectedShop(),
                    checkoutStateRepository.getSuggestedAddress(),
                    currentState.getFwfVoucher(),
                    ccDataHelper.getCreditCards(),
                    paymentState.getValue(),
                    EventValues.PAYMENT_METHODS.getValue(),
                    currentState, checkoutStateRepository.getCartResult());
            checkoutStateRepository.setHasToTrackCheckoutLoadPayment(false);
            trackPaymentMethodLoaded();
        }
    }

    private void trackPaymentMethodLoaded() {
        paymentMethodsTracking.trackPaymentMethodLoaded(checkoutStateRepository.getSelectedShop(),
                paymentState.getValue().getNavigationOrigin(), ALL_PAYMENT_METHODS, ccDataHelper.getCreditCards());
    }

    private void trackPaymentMethodQrClicked() {
        checkOutTrackingWrapper.trackQrCodeClickedEvent(checkoutStateRepository.getSelectedShop(),
                ccDataHelper.getCreditCards());
    }

    private boolean showQrCodeExperiment() {
        // Both the flag and the stored preference must be on; onQrCodeExperimentClicked switches
        // the preference off.
        return qrCodeDialogFwf && Preferences.getShowQrCodeExperiment();
    }

    private void checkSelection() {
        // The button is enabled when a method is selected or when the wallet alone can pay.
        if (paymentState.getValue().getSelectedPaymentMethod() == null && !walletEnableButton()) {
            safeView(PaymentMethodsContract.View::disableSelectButton);
        } else {
            safeView(PaymentMethodsContract.View::enableSelectButton);
        }
    }

    private void scrollToSelectedItem(List<BasePaymentMethodListVM> viewModels) {
        // A failure to locate or scroll to the row is printed and ignored.
        try {
            view.scrollToSelectedItem(viewModelCreator.getSelectedViewModelPosition(viewModels));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setWalletCheckedByDefault(List<BasePaymentMethodListVM> models) {
        // Only the first wallet widget row is selected.
        for (BasePaymentMethodListVM model : models) {
            if (model instanceof WalletBalanceWidgetVM) {
                selectOnlineMethod((WalletBalanceWidgetVM) model);
                break;
            }
        }

    }

    @SuppressLint("CheckResult")
    private void getWalletBalance() {
        if (view != null) {
            safeView(BaseView::showProgressDialog);

            walletBalanceDisposable = getWalletBalance.invokeRx().subscribeOn(Schedulers.io())
                    .subscribe(
                            balance -> onWalletBalanceLoaded(balance),
                            error -> onWalletBalanceFailed(error));
        }
    }

    private void onWalletBalanceLoaded(WalletBalance result) throws Exception {
        // Any balance enables the wallet and updates the cart with it. No balance turns wallet use
        // off and loads the cards directly.
        walletBalance = result;
        boolean walletEnabled = result.hasBalance();
        paymentState.getValue().getPaymentWalletData().setWalletEnabled(walletEnabled);
        paymentState.getValue().getPaymentWalletData().setAvailableWalletBalance(result.getAvailableBalance());
        if (walletEnabled) {
            updateCartService();
        } else {
            paymentState.getValue().getPaymentWalletData().setUseWalletBalance(false);
            loadPayments();
        }
    }

    private void onWalletBalanceFailed(Throwable error) throws Exception {
        // The wallet is disabled for this screen, but the cards are still loaded.
        paymentState.getValue().getPaymentWalletData().setWalletEnabled(false);
        loadPayments();
    }

    private String getAddedNewCardBin() {
        return isNewCreditCard() ? paymentState.getValue().getCreditCardAdded().getBin() : "";
    }

    @SuppressWarnings("all")
    private List<Pair<CreditCard, String>> getCardsAndPromos() {
        List<Pair<CreditCard, String>> pairs = new ArrayList<>();
        for (BasePaymentMethodListVM model : viewModels) {
            if (model instanceof PaymentMethodCCVM) {
                PaymentMethodCCVM paymentMethodCCVM = (PaymentMethodCCVM) model;
                if (paymentMethodCCVM.getCreditCard() != null) {
                    pairs.add(new Pair(paymentMethodCCVM.getCreditCard(), paymentMethodCCVM.getPromoText()));
                }
            }
        }

        return pairs;
    }

    private boolean walletEnableButton() {
        // True when the wallet is in use and either covers the whole order, a card is chosen for
        // the rest, or cash collection is allowed. For example, use on, partial on, no card and no
        // cash collection gives false.
        PaymentWalletData paymentWallet = paymentState.getValue().getPaymentWalletData();
        return paymentWallet.getUseWalletBalance() &&
                (!paymentWallet.getPartialWalletPayment() || paymentState.getValue().getSelectedCreditCard() != null || paymentWallet.getWalletCashCollection());
    }

    private void goToRequiredPaymentMethodFieldScreen() {
        // Hides progress before opening the screen; the guard is reset by the required-field
        // callbacks and by checkCreditCard.
        if (!requiredScreenIsVisible) {
            requiredScreenIsVisible = true;
            safeView(BaseView::cancelProgressDialog);
            safeView(PaymentMethodsContract.View::goToRequiredPaymentMethodFieldScreen);
        }
    }

    private boolean hasRequiredFields() {
        // A card row needs fields when it requires a code and has none. A delivery row needs them
        // when cash is mandatory and the amount is null or at most 0, so an amount of 0 counts as
        // missing. WebPay needs nothing, and exceptions give false.
        boolean hasRequiredFields = false;
        try {
            if (selectedModel instanceof PaymentMethodCCVM) {
                PaymentMethodCCVM paymentMethodCCVM = (PaymentMethodCCVM) selectedModel;
                hasRequiredFields = paymentMethodCCVM.getCreditCard() != null &&
                        paymentMethodCCVM.getCreditCard().requiresSecurityCode() &&
                        stringUtils.isNullOrEmpty(paymentMethodCCVM.getCreditCard().getSecurityCode());
            } else if (selectedModel instanceof PaymentMethodDeliveryVM) {
                PaymentMethodDeliveryVM paymentMethodDeliveryVM = (PaymentMethodDeliveryVM) selectedModel;
                PaymentMethod paymentMethod = paymentMethodDeliveryVM.getPaymentMethod();
                hasRequiredFields = ShopExtension.isCashMandatory(checkoutStateRepository.getSelectedShop(), paymentMethod)
                        && (paymentMethodDeliveryVM.getPaymentMethod().getAmount() == null || paymentMethodDeliveryVM.getPaymentMethod().getAmount() <= 0);
            } else if (selectedModel instanceof WebPayVM) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return hasRequiredFields;
    }

    public void trackPaymentMethodSelected() {
        paymentMethodsTracking.trackPaymentMethodSelected();
        checkOutTrackingWrapper.trackWalletPaymentChosen(checkoutStateRepository, paymentState.getValue());
    }

    public void trackPaymentMethodOmitted() {
        paymentMethodsTracking.trackPaymentMethodOmitted(checkoutStateRepository.getSelectedShop(), ccDataHelper.getCreditCards());
    }

    public void updateCartWithWalletBalance() {
        // Reads walletBalance, so it must run only after a balance was loaded. Both outcomes close
        // the screen.
        safeView(BaseView::showProgressDialog);
        cartManager.updateCartWalletBalance(walletBalance.getAvailableBalance(),
                paymentState.getValue().getPaymentWalletData().getUseWalletBalance(),
                paymentCart -> onWalletCartUpdated(paymentCart),
                walletCartError -> onCartPaymentUpdateFailed(walletCartError));
    }

    private Unit onWalletCartUpdated(GetCartResult cartResut) {
        // The new cart is converted and stored in both the repository and the payment state before
        // closing.
        checkoutStateRepository.setCartResult(CartExtension.toOldCartResult(cartResut));
        paymentState.getValue().updateCartPaymentData(CartExtension.toOldCartResult(cartResut));
        safeView(PaymentMethodsContract.View::finishWithSuccess);

        return Unit.INSTANCE;
    }

    private Unit onCartPaymentUpdateFailed(Throwable cartError) {
        // A failed wallet cart update still closes the screen.
        safeView(PaymentMethodsContract.View::finishWithSuccess);
        return Unit.INSTANCE;
    }

    private void updateCartPaymentMethodInfo() {
        // A null selected method is passed on as is.
        cartManager.updateCartPaymentMethodInfo(
                paymentState.getValue().getSelectedPaymentMethod(),
                cartResult -> onCartPaymentMethodUpdated(cartResult),
                cartError -> onCartPaymentMethodUpdateFailed(cartError));
    }

    private Unit onCartPaymentMethodUpdated(Object cartResult) {
        // When a wallet balance exists, the wallet cart update runs next; otherwise the screen
        // closes.
        if (walletBalance != null) {
            updateCartWithWalletBalance();
        } else {
            safeView(PaymentMethodsContract.View::finishWithSuccess);
        }

        return Unit.INSTANCE;
    }

    private Unit onCartPaymentMethodUpdateFailed(Throwable cartError) {
        // Only hides progress, leaving the user on the screen to try again.
        safeView(BaseView::cancelProgressDialog);
        return Unit.INSTANCE;
    }

    private void updateCartService() {
        // Applies the whole available balance with wallet use forced on, before the cards are
        // loaded.
        cartManager.updateCartWalletBalance(walletBalance.getAvailableBalance(),
                true,
                cartResult -> onCartWalletBalanceUpdated(cartResult),
                error -> onCartWalletBalanceUpdateFailed(error));
    }

    private Unit onCartWalletBalanceUpdated(GetCartResult cartResult) {
        // Takes the cart total and the wallet amount to use from the updated cart, updates wallet
        // tracking, then loads the cards.
        checkoutStateRepository.setCartResult(CartExtension.toOldCartResult(cartResult));
        paymentState.getValue().setCartTotal(cartResult.getTotal());
        paymentState.getValue().getPaymentWalletData().setWalletBalanceToUse(cartResult.getWalletBalanceToUse());
        setWalletTracking(checkoutStateRepository.getSelectedShop());
        loadPayments();

        return Unit.INSTANCE;
    }

    private Unit onCartWalletBalanceUpdateFailed(Throwable error) {
        // A failed cart update still continues to the card load.
        loadPayments();
        return Unit.INSTANCE;
    }

    private void setWalletTracking(Shop selectedShop) {
        //set if the wallet is being used
        if (walletBalance.hasBalance()) {
            boolean onlineMethod = false;
            for (final PaymentMethod paymentMethod : selectedShop.getPaymentMethods()) {
                if (paymentMethod.isOnline()) {
                    onlineMethod = true;
                    break;
                }
            }

            if (onlineMethod) {
                walletTracking.getValue().setUseWalletBalance(true);
            }
        }
    }

    private List<FwfFeature> getFwfFeatures() {
        // Each flag is requested with a default of false. The keys here must match the keys read
        // in onFwfResponse.
        List<FwfFeature> fwfFeatures = new ArrayList<>();
        fwfFeatures.add(new FwfFeature(Features.DEBIT_CREDIT_FILTER.getValue(), false));
        fwfFeatures.add(new FwfFeature(Features.WALLET_MVP.getValue(), false));
        fwfFeatures.add(new FwfFeature(Features.PM_DISCOUNTS.getValue(), false));
        fwfFeatures.add(new FwfFeature(FwfFeatures.AND_AVALITH_API.getValue(), false));
        fwfFeatures.add(new FwfFeature(FwfFeatures.WALLET_CASH_COLLECTION.getValue(), false));
        fwfFeatures.add(new FwfFeature(FLAG_REST_CHK_ONLY_ONLINE_PAYMENT_METHODS, false));
        fwfFeatures.add(new FwfFeature(Features.AND_PM_QR_EXPERIMENT.getValue(), false));
        fwfFeatures.add(new FwfFeature(WalletFwfFeatures.WALLET_LOGO.getValue(), false));
        fwfFeatures.add(new FwfFeature(Features.AND_PM_QR_CODE.getValue(), false));
        fwfFeatures.add(new FwfFeature(FwfFeatures.CERBERUS_INSTRUMENTS.getValue(), false));
        fwfFeatures.add(new FwfFeature(Features.AND_BIN_DEBIT_VALIDATION.getValue(), false));
        fwfFeatures.add(new FwfFeature(com.renretix.paymentui.services.FwfFeatures.AND_CARD_FORM_MODULE.getValue(), false));
        return fwfFeatures;
    }

    private void executeFwfTask() {
        fwfExecutor.getListFeatures(getFwfFeatures(), true, this::handleFwfResponse);
    }

    private void onFwfResponse(@NotNull final Map<String, FwfResult> map) {
        // An empty map or a missing view ends here, and the payment load never starts. The flags
        // are set before the load because the card fetch reads changeExpirationLabel and
        // instrumentsFwf.
        if (!map.isEmpty() && view != null) {

            // The debit/credit filter flag drives changeExpirationLabel, which is passed to every
            // card fetch.
            if (map.containsKey(Features.DEBIT_CREDIT_FILTER.getValue())) {
                FwfResult fwfResult = map.get(Features.DEBIT_CREDIT_FILTER.getValue());
                changeExpirationLabel = (fwfResult != null && fwfResult.isEnabled());
                paymentMethodsTracking.trackEventFwf(fwfResult);
            }
            debitCardFwf = isFlagEnable(map, Features.AND_BIN_DEBIT_VALIDATION.getValue());
            instrumentsFwf = isFlagEnable(map, FwfFeatures.CERBERUS_INSTRUMENTS.getValue());
            avalithApiFwf = isFlagEnable(map, FwfFeatures.AND_AVALITH_API.getValue());
            applyOnlyOnlinePaymentMethods = isFlagEnable(map, FLAG_REST_CHK_ONLY_ONLINE_PAYMENT_METHODS);
            paymentState.getValue().getPaymentWalletData().setWalletCashCollection(isFlagEnable(map, FwfFeatures.WALLET_CASH_COLLECTION.getValue()));

            boolean walletEnabled = isFlagEnable(map, Features.WALLET_MVP.getValue());
            paymentState.getValue().getPaymentWalletData().setWalletEnabled(walletEnabled);
            // The wallet logo flag becomes topUpFwf, which is passed to the QR sheet and to the
            // wallet state.
            topUpFwf = isFlagEnable(map, WalletFwfFeatures.WALLET_LOGO.getValue());
            paymentState.getValue().getPaymentWalletData().setNewLogoEnabled(topUpFwf);
            qrCodeDialogFwf = isFlagEnable(map, Features.AND_PM_QR_EXPERIMENT.getValue());

            if (map.containsKey(Features.AND_PM_QR_CODE.getValue())) {
                FwfResult result = map.get(Features.AND_PM_QR_CODE.getValue());
                qrCodeFwf = (result != null && result.isEnabled());
                paymentMethodsTracking.trackEventFwfFeature(result);
            }

            if (map.containsKey(com.renretix.paymentui.services.FwfFeatures.AND_CARD_FORM_MODULE.getValue())) {
                FwfResult result = map.get(com.renretix.paymentui.services.FwfFeatures.AND_CARD_FORM_MODULE.getValue());
                cardFormFwf = (result != null && result.isEnabled());
                paymentMethodsTracking.trackEventFwfFeature(result);
            }

            // With the wallet flag on, the balance fetch runs first and starts the card load
            // itself.
            if (walletEnabled) {
                getWalletBalance();
            } else {
                loadPayments();
            }
        }
    }

    // Runs the interaction only while a view is attached.
    private void safeView(OnViewInteraction interaction) {
        // Reads the field once, so the null check and the call both use the same view reference.
        PaymentMethodsContract.View view = this.view;
        if (view != null) {
            interaction.safeView(view);
        }
    }

    /**
     * Lets View method references such as enableSelectButton be passed to safeView.
     */
    private interface OnViewInteraction {
        void safeView(@NonNull PaymentMethodsContract.View view);
    }
}
