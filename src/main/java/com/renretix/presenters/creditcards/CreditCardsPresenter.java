/*
 * Drives a saved-card picking screen. It requests one feature flag, then fetches the user's cards
 * for the selected shop, keeps those the shop's payment methods support plus a trailing add-card
 * placeholder, and hands the list to the view. Taps on cards, on the add button and on delete
 * confirmations arrive as objects on the shared RxBus singleton, which the presenter subscribes to
 * in its constructor and disposes in dropView. Paying writes the chosen card and its payment
 * method into PaymentState and CheckoutStateRepository, then opens checkout, first validating an
 * exchanged voucher if there is one. The card list, selection index and voucher data are saved to
 * a Bundle and restored from it.
 */
package com.renretix.presenters.creditcards;

import android.os.Bundle;
import android.os.Handler;

import com.renretix.activities.dialogs.DeleteCreditCardDialog;
import com.renretix.baseui.deprecated.presenter.BasePresenter;
import com.renretix.di.java.PeyaKoinJavaComponent;
import com.renretix.funwithflags.Features;
import com.renretix.fwf.businesslogic.entities.FwfFeature;
import com.renretix.fwf.businesslogic.executor.FwfExecutor;
import com.renretix.listadapters.viewholders.AddCreditCardViewHolder;
import com.renretix.listadapters.viewholders.CreditCardViewHolder;
import com.renretix.models.checkout.CheckoutStateRepository;
import com.renretix.models.errors.ConnectionError;
import com.renretix.models.fwf.FwfResult;
import com.renretix.models.location.repositories.LocationDataRepository;
import com.renretix.models.models.Session;
import com.renretix.models.models.payment.CreditCard;
import com.renretix.models.models.payment.PaymentMethod;
import com.renretix.models.models.payment.PaymentState;
import com.renretix.models.models.shopping.Shop;
import com.renretix.models.results.DeleteCreditCardResult;
import com.renretix.models.results.GetCreditCardsResult;
import com.renretix.models.results.ValidateVoucherResult;
import com.renretix.payment.services.apiclient.PaymentsApi;
import com.renretix.presenters.BaseErrorCallback;
import com.renretix.servicecore.internal.scheduler.TaskScheduler;
import com.renretix.services.core.RxBus;
import com.renretix.services.core.connection.ConnectionCallbackWrapper;
import com.renretix.services.core.connection.ConnectionManagerProvider;
import com.renretix.services.vouchers.VoucherConnectionManager;
import com.renretix.utils.CreditCardValidationUtils;
import com.renretix.utils.payment.PaymentMethodUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

/**
 * start must be called before any path that touches view. initializePresenter must run before
 * results arrive, because processCreditCards reads shop.
 */
@Deprecated
public class CreditCardsPresenter extends BasePresenter implements
        CreditCardContract.Presenter<CreditCardContract.View>, BaseErrorCallback {

    /**
     * Null until start and again after dropView. Only the delayed selection checks for null; every
     * other use assumes a live view.
     */
    private CreditCardContract.View view;
    /**
     * Positions used by the view and by selectedCreditCardIndex index into this list. After a
     * successful load, its last entry is the placeholder built with new CreditCard(true) for the
     * add-card row.
     */
    private ArrayList<CreditCard> creditCards;
    /**
     * Set by the delete-click event and read when the confirmation event arrives, so the two
     * events must come in that order.
     */
    private CreditCard creditCardToDelete;
    private Disposable rxBusSubscription;
    private CheckoutStateRepository checkoutStateRepository;
    /**
     * Assigned only in restoreArguments, when a saved bundle is present. processCreditCards and
     * the navigation paths read its payment methods and id.
     */
    private Shop shop;
    private PaymentMethod paymentMethod;
    private boolean hasOnlyOnlinePayments;
    private CardContextWrapper contextWrapper;
    /**
     * -1 means no selection. payWithSelectedCreditCard refuses to continue with a security-code
     * card while it is negative.
     */
    private int selectedCreditCardIndex = -1;
    /**
     * Cached selection. It is filled from PaymentState on the first lookup, then replaced by
     * whichever list card is flagged selected.
     */
    private CreditCard selectedCreditCard = null;
    /**
     * When true, navigating to checkout validates voucher against orderAmount before the view
     * moves on.
     */
    private boolean voucherExchanged;
    private String voucher;
    private double orderAmount;
    private VoucherConnectionManager voucherConnectionManager;
    private final FwfExecutor fwfExecutor = PeyaKoinJavaComponent.get(FwfExecutor.class);
    private PaymentState paymentState = PeyaKoinJavaComponent.get(PaymentState.class);
    /**
     * Lazy, so the payments client is only obtained from the container on the first getValue call;
     * dropView also makes that call.
     */
    private Lazy<PaymentsApi> paymentsApi = PeyaKoinJavaComponent.inject(PaymentsApi.class);
    private LocationDataRepository locationDataRepository = PeyaKoinJavaComponent.get(LocationDataRepository.class);
    /**
     * Copied from the DEBIT_CREDIT_FILTER flag result onto every card kept in processCreditCards.
     */
    private boolean changeExpirationLabel;

    public CreditCardsPresenter(TaskScheduler taskScheduler, Session session, CheckoutStateRepository checkoutStateRepository, CardContextWrapper contextWrapper, ConnectionManagerProvider connectionManagerProvider) {
        super(session, taskScheduler);
        this.creditCards = new ArrayList<>();
        this.checkoutStateRepository = checkoutStateRepository;
        this.contextWrapper = contextWrapper;
        this.voucherConnectionManager = connectionManagerProvider.getVoucherConnectionManager();
        // The bus subscription exists from construction, so events can be handled before start
        // sets view. It is never recreated, so after dropView this instance receives no more bus
        // events.
        subscribeToRxBus();
    }

    @Override
    public void initializePresenter(Bundle savedInstanceState, boolean connectivity) {
        // Only a non-null bundle changes state. A fresh screen keeps the empty list, so onResume
        // triggers the fetch.
        restoreArguments(savedInstanceState, connectivity);
    }

    @Override
    public void processUnavailableError() {
        view.processUnavailableError();
    }

    @Override
    public void continueWithoutVoucherClickedEvent () {
        view.continueWithoutVoucher();
    }

    //region Card Fetch
    public void invokeGetCreditCards() {
        // Card loading is chained behind the feature-flag request; the actual fetch starts from
        // onFwfResponse.
        executeFwfTask();
    }

    private void executeCardFetch() {
        // The list container stays hidden until showCreditCards runs on a non-empty result.
        view.hideCreditCardListContainer();
        paymentsApi.getValue().getUserCards(
                checkoutStateRepository.getSelectedShop().getId(),
                this::handleCreditCardsResult,
                this::handleCardFetchError,
                null);
    }

    private Unit handleCreditCardsResult(GetCreditCardsResult result) {
        // The selection is read before processing, so a card chosen earlier, from PaymentState or
        // the current list, can be re-flagged among the fresh results.
        final CreditCard selectedCreditCard = getSelectedCreditCard();
        return processCreditCards(result, selectedCreditCard);
    }

    private Unit handleCardFetchError(Throwable throwable, ConnectionError connectionError, Boolean aBoolean) {
        // The connection error and flag are ignored. Any failure shows the same error dialog and
        // leaves the list unchanged.
        return showErrorDialog(throwable);
    }
    //endregion

    //region Delete Card
    private void deleteCreditCard() {
        if (creditCardToDelete.getId() == null) { // Is a newly added card, remove it only from list
            removeCreditCardFromList();
        } else {
            invokeDeleteCreditCard();
        }
    }

    /**
     * The card is removed locally only in onCardDeleted, so a failed request keeps it in the list
     * and only shows the error dialog.
     */
    private void invokeDeleteCreditCard() {
        paymentsApi.getValue().deleteUserCard(
                creditCardToDelete.getId().toString(),
                this::onCardDeleted,
                this::handleCardDeleteError,
                null);
    }

    private Unit onCardDeleted(DeleteCreditCardResult result) {
        return removeCreditCardFromList();
    }

    private Unit handleCardDeleteError(Throwable throwable, ConnectionError connectionError, Boolean aBoolean) {
        return showErrorDialog(throwable);
    }
    //endregion

    @Override
    public void start(CreditCardContract.View view) {
        this.view = view;
    }

    @Override
    public void dropView() {
        // Pending scheduled tasks and card requests are cleared before the view reference is dropped.
        getTaskScheduler().clear();
        // getValue here also creates the client if no fetch ever ran.
        paymentsApi.getValue().clear();
        unSuscribeFromRxBus();
        view = null;
    }

    @Override
    public void onResume() {
        // A list restored from the bundle skips the refetch. An empty or null one, such as after
        // restoring without connectivity, starts the flag-then-fetch chain.
        if (creditCards == null || creditCards.isEmpty()) {
            invokeGetCreditCards();
        }
    }

    @Override
    public Bundle onSaveInstanceState(Bundle outState) {
        // Keys here must match those read in restoreArguments. The whole card list, placeholder
        // included, is stored.
        outState.putSerializable("payment_method_online_selected", paymentMethod);
        outState.putBoolean("has_only_online_payments", hasOnlyOnlinePayments);
        outState.putBoolean("voucher_exchanged", voucherExchanged);
        outState.putString("voucher_code", voucher);
        outState.putDouble("order_amount", orderAmount);
        outState.putSerializable("credit_card_adapter", creditCards);
        outState.putInt("selected_card_index", selectedCreditCardIndex);
        return outState;
    }

    public void handleEmptyCreditCardList() {
        if (creditCards != null && creditCards.size() == 0)
            view.onBackPressed();
    }

    public void handleNavigationToOnlinePayments(boolean goToCheckout) {
        // Checkout wins when requested. Otherwise an empty list leaves nothing to pick, so the
        // screen goes back.
        if (goToCheckout)
            view.goToCheckout();
        else if (creditCards.size() == 0)
            view.onBackPressed();
    }

    @Override
    public void payWithSelectedCreditCard(String securityCode) {
        final CreditCard selectedCreditCard = getSelectedCreditCard();

        // Three outcomes. No card, or a security-code card with no index, shows the must-select
        // dialog; a bad code marks the card in error; anything else continues to checkout.
        if (selectedCreditCard != null) {
            if (selectedCreditCard.requiresSecurityCode()) {
                // The index can still be -1 when the card came from PaymentState rather than from
                // a flagged list entry.
                if (selectedCreditCardIndex < 0) {
                    view.showDialog(contextWrapper.getMustSelectCard());
                } else if (!CreditCardValidationUtils.cardSecurityCodeIsValid(securityCode, selectedCreditCard.getCardType())) {
                    showSecurityCodeErrorDialog();
                } else {
                    selectedCreditCard.setSecurityCode(securityCode);
                    goToCheckout(selectedCreditCard);
                }
            } else {
                goToCheckout(selectedCreditCard);
            }
        } else {
            view.showDialog(contextWrapper.getMustSelectCard());
        }
    }

    private CreditCard getSelectedCreditCard() {
        // PaymentState is consulted only while nothing is cached. After that the list is scanned,
        // and if several cards are flagged, the last one wins and sets the index. When none is
        // flagged, the cached card is returned unchanged.
        if (selectedCreditCard == null && paymentState != null && paymentState.getSelectedCreditCard() != null) {
            selectedCreditCard = paymentState.getSelectedCreditCard();
        } else {
            for (CreditCard creditCard : creditCards) {
                if (creditCard.isSelected()) {
                    selectedCreditCard = creditCard;
                    selectedCreditCardIndex = creditCards.indexOf(selectedCreditCard);
                }
            }
        }
        return selectedCreditCard;
    }

    private void goToCheckout(CreditCard card) {
        // Runs first, so paymentState already holds the card and its payment method when it is
        // passed to trackSelect and when checkout opens.
        prepareToNavigateToCheckout(card);
        contextWrapper.trackSelect(getSession(), shop, checkoutStateRepository, paymentState);
        checkoutStateRepository.setSelectedCreditCard(card);
        navigateToCheckoutActivity();
    }

    private boolean cardRequiresSecurityCode() {
        // True whenever a payment method was restored from the bundle;
        // paymentMethodIsNotFromUruguay returns this same value.
        return paymentMethod != null;
    }

    private void showSecurityCodeErrorDialog() {
        view.showDialog(contextWrapper.getSecurityCodeInvalid());
        // Callers reach this only with a non-negative index, so the flag lands on the selected
        // list entry before the view redraws it.
        creditCards.get(selectedCreditCardIndex).setHasSecurityCodeError(true);
        view.setSecurityCodeError(selectedCreditCardIndex);
    }

    private void subscribeToRxBus() {
        rxBusSubscription = RxBus.getInstance().toObserverable().subscribe(this::handleBusEvent);
    }

    private void unSuscribeFromRxBus() {
        rxBusSubscription.dispose();
    }

    private void detectNewCreditCardAdded(ArrayList<CreditCard> cards) {
        // Equality is by CreditCard.equals, so an added card the server already returned is not
        // appended twice. A new one goes after the filtered cards and before the placeholder.
        if (paymentState.getCreditCardAdded() != null && !cards.contains(paymentState.getCreditCardAdded())) {
            cards.add(paymentState.getCreditCardAdded());
        }
    }

    private int getDialogIdForVoucherValidationResult(String msg) {
        // VOUCHER_PAYMENT_METHOD_NOT_SUPPORTED maps to 124 and any other message maps to 123. The
        // same 123 is used for service failures below.
        int id = 123;
        switch (msg) {
            case "VOUCHER_PAYMENT_METHOD_NOT_SUPPORTED":
                id = 124;
                break;
        }
        return id;
    }

    private void validateVoucher() {
        // Only spaces are stripped, so a code such as "  " counts as empty and checkout proceeds
        // without a voucher.
        if(voucher == null || voucher.replaceAll(" ", "").isEmpty()) {
            view.continueWithoutVoucher();
            return;
        }
        // The request is held by the task scheduler that dropView clears.
        getTaskScheduler().add(voucherConnectionManager
                .invokeValidateVoucher(voucher, orderAmount, paymentMethod.getId(),
                        getSession().getCart().getClientGuid(), getSession().getUserId(),
                        locationDataRepository.getCountryId(),
                        shop.getId(), new ConnectionCallbackWrapper<ValidateVoucherResult>(this) {
                    @Override
                    public void serviceDidFail(com.renretix.services.core.connection.ConnectionError connectionError) {
                        // Any connection failure uses the generic service message with dialog id
                        // 123.
                        view.showVoucherError(contextWrapper.getServiceError(), 123);
                    }

                    @Override
                    public void serviceDidSuccess(ValidateVoucherResult result) {
                        processVoucherResponse(result);
                    }
                }));
    }


    //Navigation region
    private void navigateToCardFormActivity(PaymentMethod method, boolean hasOnlinePayments) {
        view.navigateToCardFormActivity(method, hasOnlinePayments);
    }

    private void navigateToCheckoutActivity() {
        // An exchanged voucher delays navigation until validation answers; processVoucherResponse
        // then opens checkout on a 200.
        if(voucherExchanged) {
            validateVoucher();
            return;
        }
        view.goToCheckout();
    }

    private void navigateToOnlinePayment() {
        // Branches only on whether a payment method was restored. With one, the card form opens
        // with the voucher data; without one, the card chooser opens.
        if (paymentMethodIsNotFromUruguay()) {
            view.navigateToCreditCardForm(getSession(), shop, paymentMethod, hasOnlyOnlinePayments,
                    voucherExchanged, voucher, orderAmount);
        } else {
            view.navigateToCardChooser(shop, getSession());
        }
    }
    //End navigation region

    //Region events
    private void handleBusEvent(Object object) throws Exception {
        // Events come from the shared bus, not only from this screen's list; unrelated types fall
        // through untouched.
        if (object instanceof AddCreditCardViewHolder.AddCreditCardClickEvent) {
            navigateToOnlinePayment();
        } else if (object instanceof CreditCardViewHolder.DeleteCreditCardClickEvent) {
            showDeleteCreditCardDialog((CreditCardViewHolder.DeleteCreditCardClickEvent) object);
        } else if (object instanceof DeleteCreditCardDialog.DeleteCreditCardEvent) {
            deleteCreditCard();
        } else if (object instanceof CreditCardViewHolder.OnCreditCardSelectedEvent) {
            final int position = ((CreditCardViewHolder.OnCreditCardSelectedEvent) object).getPosition();
            onCreditCardSelected(position);
        }
    }

    private void onCreditCardSelected(int position) {
        // Tapping an unselected card clears every flag, remembering the last previously selected
        // position (0 if none), and tells the view to deselect it when it differs. For example,
        // with [A selected, B, add] and a tap on 1, the view deselects 0, B is flagged, and 200 ms
        // later the view selects 1.
        if (!creditCards.get(position).isSelected()) {
            int oldSelectedPos = 0;
            int count = 0;
            for (CreditCard creditCard : creditCards) {
                if (creditCard.isSelected()) {
                    oldSelectedPos = count;
                }
                creditCard.setSelected(false);
                count++;
            }
            if (oldSelectedPos != position) {
                view.deselectCard(oldSelectedPos);
            }
            creditCards.get(position).setSelected(true);
            // Select the card in the view after a short delay
            new Handler().postDelayed(() -> selectCardDelayed(position), 200);
            // Every newly tapped card is marked as needing a security code, so paying with it goes
            // through the code check.
            creditCards.get(position).setRequiresSecurityCode(true);
            creditCards.get(position).setSelected(true);
        } else if (selectedCreditCardIndex != position) {
            view.deselectCard(position);
        }
        // The index follows the tap in every branch.
        selectedCreditCardIndex = position;
    }

    /**
     * Guards against the posted callback firing after dropView has cleared view. The no-argument
     * Handler binds to the calling thread's Looper, so onCreditCardSelected must run on a thread
     * that has one.
     */
    private void selectCardDelayed(int position) {
        if (view == null) {
            return;
        }
        view.selectCard(position);
    }
    //endregion

    private List<FwfFeature> getFwfFeatures() {
        // Requests a single flag, DEBIT_CREDIT_FILTER, built with false as its second constructor
        // argument.
        List<FwfFeature> list = new ArrayList<>();
        list.add(new FwfFeature(Features.DEBIT_CREDIT_FILTER.getValue(), false));
        return list;
    }

    /**
     * The raw map from the executor is passed on as HashMap<String, FwfResult> unchecked, and the
     * method returns null where a Unit is expected.
     */
    private Unit onFwfResult(HashMap result) {
        //noinspection unchecked
        onFwfResponse(result);
        return null;
    }

    private void onFwfResponse(@NotNull HashMap<String, FwfResult> featuresMap) {
        // An empty flag map stops the chain here: no card fetch is made and the list container is
        // not hidden.
        if (!featuresMap.isEmpty()) {
            // Assumes the map holds the DEBIT_CREDIT_FILTER key whenever it is non-empty.
            changeExpirationLabel = featuresMap.get(Features.DEBIT_CREDIT_FILTER.getValue()).isEnabled();
            contextWrapper.trackEventFwf(featuresMap.get(Features.DEBIT_CREDIT_FILTER.getValue()));
            executeCardFetch();
        }
    }

    private boolean paymentMethodIsNotFromUruguay() {
        return cardRequiresSecurityCode();
    }

    private void prepareToNavigateToCheckout(CreditCard card) {
        // The method is resolved from the repository's selected shop. Its cardId is set to the
        // card's id, so the two stay paired in PaymentState.
        PaymentMethod method = PaymentMethodUtils.getPaymentMethod(card, checkoutStateRepository.getSelectedShop().getPaymentMethods());
        paymentState.setSelectedPaymentMethod(method);
        paymentState.getSelectedPaymentMethod().setCardId(card.getId());
        paymentState.setSelectedCreditCard(card);
    }

    private Unit processCreditCards(GetCreditCardsResult result, CreditCard previousSelectedCreditCard) {
        // Supported cards, or a previously added card, are shown. A result with nothing kept and
        // no PaymentState card opens the card form; a kept-nothing result with a PaymentState card
        // continues to checkout. An absent or empty server list goes straight to
        // navigateToOnlinePayment.
        if (result.getFilteredCards() != null && result.getFilteredCards().size() > 0) {
            ArrayList<CreditCard> filteredCards = null;
            try {
                filteredCards = new ArrayList<>();
                // A card is kept once for each shop payment method whose id matches its own and
                // that isPaymentSupportedByShop accepts; the matching method supplies its image
                // URL.
                for (CreditCard creditCard : result.getFilteredCards()) {
                    for (PaymentMethod paymentMethod : shop.getPaymentMethods()) {
                        if (paymentMethod.getId().equals(creditCard.getPaymentMethod().getId()) &&
                                PaymentMethodUtils.isPaymentSupportedByShop(paymentMethod, creditCard)) {
                            creditCard.getPaymentMethod().setImageURL(paymentMethod.getImageURL());
                            creditCard.setChangeExpirationLabel(changeExpirationLabel);
                            filteredCards.add(creditCard);
                        }
                    }
                    // A card equal to the earlier selection is re-flagged. Its index is its
                    // position among the kept cards, or -1 if it was not kept.
                    if (previousSelectedCreditCard != null && previousSelectedCreditCard.equals(creditCard)) {
                        creditCard.setSelected(true);
                        selectedCreditCardIndex = filteredCards.indexOf(creditCard);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if ((filteredCards != null) && (filteredCards.size() > 0 || paymentState.getCreditCardAdded() != null)) {
                detectNewCreditCardAdded(filteredCards);
                // Cards are appended to the existing list, which onResume only refetches when
                // empty.
                creditCards.addAll(filteredCards);
                // Example: with server cards A and B both supported and no earlier selection, the
                // list becomes [A, B, placeholder] with A flagged and index 0.
                creditCards.add(new CreditCard(true)); //Add empty credit card for the add card button in the adapter
                if (previousSelectedCreditCard == null) {
                    creditCards.get(0).setSelected(true);
                    selectedCreditCardIndex = 0;
                }
                showCreditCards();
            } else {
                if (paymentState.getSelectedCreditCard() == null) {
                    PaymentMethod onlinePaymentMethod = PaymentMethodUtils.getOnlinePaymentMethod(locationDataRepository.getCountryCode(), shop.getPaymentMethods());
                    navigateToCardFormActivity(onlinePaymentMethod, PaymentMethodUtils.hasOnlinePaymentMethods(shop.getPaymentMethods()));
                } else {
                    // The stored payment method is put on the earlier selection, then checkout
                    // resumes with the PaymentState card.
                    previousSelectedCreditCard.setPaymentMethod(paymentState.getSelectedPaymentMethod());
                    goToCheckout(paymentState.getSelectedCreditCard());
                }
            }
        } else navigateToOnlinePayment();
        return Unit.INSTANCE;
    }

    //region VoucherProcess
    private void processVoucherResponse(ValidateVoucherResult result) {
        // Only 200 opens checkout. 400 derives both the message and the dialog id from result.msg,
        // and every other code shows the generic service error.
        switch (result.responseCode) {
            case 200:
                view.goToCheckout();
                break;
            case 400:
                String errorVoucherMessage = contextWrapper.getVoucherErrorMessageForResult(result.msg);
                int id = getDialogIdForVoucherValidationResult(result.msg);
                view.showVoucherError(errorVoucherMessage, id);
                break;
            default:
                view.showVoucherError(contextWrapper.getServiceError(), 123);
                break;
        }
    }

    //End Voucher

    private Unit removeCreditCardFromList() {
        // Example: with [A, B selected, add], deleting B leaves [A, add]; no card is flagged, so
        // the index becomes 0 and A is selected. Deleting A then leaves only the placeholder, so
        // the list is cleared and online payment opens.
        int deletedCardPosition = creditCards.indexOf(creditCardToDelete);
        int count = 0;
        int oldSelectedPos = -1;
        creditCards.remove(deletedCardPosition);

        // A size of 1 means only the add-card placeholder remains.
        if (creditCards.size() == 1) {
            creditCards.clear();
            navigateToOnlinePayment();
        } else {
            // Rebuilds selectedCreditCardIndex from the flags, since removal shifts the positions
            // after the deleted card.
            for (CreditCard creditCard : creditCards) {
                if (creditCard.isSelected()) {
                    oldSelectedPos = count;
                    selectedCreditCardIndex = oldSelectedPos;
                } else {
                    creditCard.setSelected(false);
                }
                count++;
            }
            // The view removes the row at the position the card had before removal.
            view.deleteCard(deletedCardPosition);
            if (oldSelectedPos == -1) {
                selectedCreditCardIndex = 0;
                view.selectCard(0);
                creditCards.get(0).setSelected(true);
            }
        }

        // PaymentState references to the deleted card are dropped, so detectNewCreditCardAdded
        // will not append it again and the stored selection no longer points at it. The selected
        // payment method goes with the selected card.
        if (paymentState.getCreditCardAdded() != null && paymentState.getCreditCardAdded().equals(creditCardToDelete)) {
            paymentState.setCreditCardAdded(null);
        }
        if (paymentState.getSelectedCreditCard() != null && paymentState.getSelectedCreditCard().equals(creditCardToDelete)) {
            paymentState.setSelectedCreditCard(null);
            paymentState.setSelectedPaymentMethod(null);
        }
        return Unit.INSTANCE;
    }

    private void restoreArguments(Bundle savedInstanceState, boolean hasConnectivity) {
        if (savedInstanceState != null) {
            // The shop comes from the repository rather than the bundle.
            shop = checkoutStateRepository.getSelectedShop();
            paymentMethod = (PaymentMethod) savedInstanceState.getSerializable("payment_method_online_selected");
            hasOnlyOnlinePayments = savedInstanceState.getBoolean("has_only_online_payments", false);
            voucherExchanged = savedInstanceState.getBoolean("voucher_exchanged", false);
            // The voucher code and amount are read back only when a voucher was exchanged;
            // otherwise they keep their defaults.
            if(voucherExchanged){
                voucher = savedInstanceState.getString("voucher_code");
                orderAmount = savedInstanceState.getDouble("order_amount");
            }

            // Without connectivity the saved list is ignored, so the empty list makes onResume
            // fetch again.
            if (hasConnectivity) { // Has Connection
                creditCards = (ArrayList<CreditCard>) savedInstanceState.getSerializable("credit_card_adapter");
                selectedCreditCardIndex = savedInstanceState.getInt("selected_card_index");
            }
        }
    }

    private void executeFwfTask() {
        fwfExecutor.getListFeatures(getFwfFeatures(), true, this::onFwfResult);
    }

    private void showCreditCards() {
        view.setCreditCards(creditCards);
        view.showCreditCardListContainer();
    }

    private void showDeleteCreditCardDialog(@NonNull CreditCardViewHolder.DeleteCreditCardClickEvent object) {
        // Only stores the card; deletion waits for the dialog's confirmation event on the bus.
        creditCardToDelete = object.getCreditCard();
        view.showDeleteCreditCardDialog();
    }

    private Unit showErrorDialog(Throwable e) {
        // Called for both fetch and delete failures. It returns Unit so it can serve as the Kotlin
        // error callback's result.
        e.printStackTrace();
        view.showErrorDialog();
        return Unit.INSTANCE;
    }
}
