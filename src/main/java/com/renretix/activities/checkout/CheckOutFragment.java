/*
 * Acts as the view of CheckOutPresenter for the legacy checkout: a RecyclerView of rows fed by
 * CheckOutAdapter, dialogs built with AlertDialog or dialog fragments, and navigation through
 * navigationUtils. onViewCreated has to run before the other calls. It creates the adapter, hands
 * the activity-scoped CheckOutViewModel to the presenter and attaches its observers, then starts
 * the presenter and asks for a delivery-time capacity check. Results of the screens launched from
 * here come back through onActivityResult, keyed by request code, and reach the presenter only on
 * RESULT_OK. Calls meant for the host go through InteractionsCallback or ErrorViewContract and are
 * dropped when the host lacks them.
 */
package com.renretix.activities.checkout;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renretix.R;
import com.renretix.baseui.deprecated.presenter.PresenterContract;
import com.renretix.baseui.deprecated.view.BaseMVPFragment;
import com.renretix.checkout.businesslogic.handlers.RecentlyOrderedDialogListener;
import com.renretix.checkout.businesslogic.tracking.CheckoutEvent;
import com.renretix.checkout.businesslogic.viewmodels.CheckOutViewModel;
import com.renretix.checkout.businesslogic.viewmodels.UiEvent;
import com.renretix.checkout.view.customviews.DocumentDialog;
import com.renretix.checkout.view.customviews.dialogs.DeliveryTypeDialog;
import com.renretix.checkout.view.customviews.dialogs.OnlinePaymentErrorDialog;
import com.renretix.checkout.view.customviews.dialogs.PhoneDialog;
import com.renretix.checkout.view.customviews.dialogs.RestaurantOpensLaterDialog;
import com.renretix.checkout.view.customviews.error.ErrorDataConfig;
import com.renretix.checkout.view.customviews.error.ErrorViewContract;
import com.renretix.checkout.view.extensions.DeliveryTypeDialogCallback;
import com.renretix.checkout.view.extensions.DocumentDialogCallback;
import com.renretix.checkout.view.extensions.InteractionsCallback;
import com.renretix.checkout.view.extensions.PhoneDialogCallback;
import com.renretix.checkout.view.helpers.DeliveryTimeTypeError;
import com.renretix.commons.flows.shopping.ShopDetailFlows;
import com.renretix.di.java.PeyaKoinJavaComponent;
import com.renretix.models.checkout.CheckoutStateRepository;
import com.renretix.models.koin.KoinSupport;
import com.renretix.models.models.location.Address;
import com.renretix.models.models.payment.DeliveryType;
import com.renretix.models.models.payment.PaymentMethod;
import com.renretix.models.models.payment.TermsAndConditionsModel;
import com.renretix.models.models.payment.WebpayData;
import com.renretix.models.models.shopping.DeliveryDate;
import com.renretix.models.models.shopping.Shop;
import com.renretix.models.payments.repositories.PaymentStateRepository;
import com.renretix.orderui.view.customviews.RestaurantClosedDialog;
import com.renretix.presenters.checkout.CheckOutContract;
import com.renretix.presenters.checkout.CheckOutPresenter;
import com.renretix.presenters.checkout.checkoutcontextwrapper.CheckOutContextWrapper;
import com.renretix.presenters.checkout.header.CheckOutHeaderModel;
import com.renretix.presenters.checkout.notes.NotesDialogCallback;
import com.renretix.presenters.terms.api.TermsAndConditionsCallbackClick;
import com.renretix.presenters.terms.api.TermsAndConditionsComponent;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;

/**
 * The legacy checkout's screen: the rows CheckOutPresenter configures (header, address, delivery
 * type and time, phone, document, notes, payment method, terms) in CheckOutAdapter, each row's tap
 * opening the screen or dialog that edits it, and every dialog, error and navigation step the
 * presenter and its send-order steps ask for. CheckOutActivity hosts it and forwards the confirm
 * button, the minimum-order button and the results of the screens opened from here.
 */
public class CheckOutFragment extends BaseMVPFragment implements CheckOutContract.View, NotesDialogCallback,
        OnEditPaymentMethodListener, TermsAndConditionsCallbackClick, PhoneDialogCallback, DocumentDialogCallback,
        DeliveryTypeDialogCallback, OnlinePaymentErrorDialog.OnlinePaymentErrorDialogInterface {

    /**
     * Key under which newInstance stores the host's recreation flag in the arguments.
     */
    private static final String SAVED_INSTANCE_STATE_EXISTS = "savedInstanceStateExists";
    /**
     * Origin tag passed to the payment-method and edit-card screens opened from here.
     */
    private static final String CHECKOUT_ORIGIN = "checkout";
    /**
     * One tag for every dialog shown from here in the parent fragment manager.
     */
    private static final String DIALOG_TAG = "checkout_dialog";
    // Request codes of the screens NavigationUtils opens from checkout, and of DeliveryTimeActivity.
    private static final int ADDRESSES_REQUEST_CODE = 11;
    private static final int DELIVERY_TIME_REQUEST_CODE = 48;
    private static final int WEB_PAY_REQUEST_CODE = 105;
    private static final int PAYMENT_METHODS_REQUEST_CODE = 142;
    /**
     * Extra keys of the result intents: this one carries a serialized DeliveryDate, and the two
     * web pay keys each carry a pending-operation string.
     */
    private static final String SELECTED_DELIVERY_TIME = "delivery_date";
    private static final String WEB_PAY_PENDING_OPERATION = "webpay_pending_operation";
    private static final String WEB_PAY_ONE_CLICK_PENDING_OPERATION = "webpay_one_click_pending_operation";

    /**
     * Both are resolved at field initialization, before any lifecycle callback, which is why
     * initializeInjector has nothing to build.
     */
    private final CheckOutPresenter presenter = PeyaKoinJavaComponent.get(CheckOutPresenter.class);
    private final CheckoutStateRepository checkoutStateRepository = PeyaKoinJavaComponent.get(CheckoutStateRepository.class);
    /**
     * Null until onViewCreated assigns it, so any method that calls getValue needs the view to
     * have been created first.
     */
    private Lazy<CheckOutViewModel> checkOutViewModel;
    /**
     * Also null until onViewCreated, and the voucher methods, onLoadCheckOutConfigureOptions and
     * loadInfoCard all dereference it.
     */
    private CheckOutAdapter adapter;

    /**
     * @param savedInstanceStateExists whether the host activity is being recreated from saved state
     */
    public static CheckOutFragment newInstance(boolean savedInstanceStateExists) {
        Bundle args = new Bundle();
        // Kept in the arguments bundle, so the flag survives the fragment being recreated.
        args.putBoolean(SAVED_INSTANCE_STATE_EXISTS, savedInstanceStateExists);
        CheckOutFragment fragment = new CheckOutFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initializeInjector() {
        // The presenter and the repositories come from Koin.
    }

    @Nullable
    @Override
    protected PresenterContract<?> getPresenter() {
        return presenter;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.checkout_legacy_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fragment is passed three times as the rows' listeners, and the presenter is passed
        // as well, so taps on rows come back into this class or go straight to the presenter.
        adapter = new CheckOutAdapter(
                this,
                PeyaKoinJavaComponent.get(TermsAndConditionsComponent.class),
                checkoutStateRepository,
                this,
                PeyaKoinJavaComponent.get(CheckOutContextWrapper.class),
                this,
                PeyaKoinJavaComponent.get(PaymentStateRepository.class).getPaymentState(),
                presenter);
        RecyclerView rows = view.findViewById(R.id.checkout_legacy_rows);
        // A plain vertical list; each configured row is one adapter item.
        rows.setLayoutManager(new LinearLayoutManager(requireContext()));
        rows.setAdapter(adapter);

        // The activity's view model: its delivery-time selection and errors are observed there.
        checkOutViewModel = KoinSupport.viewModel(requireActivity(), CheckOutViewModel.class);
        CheckOutViewModel viewModel = checkOutViewModel.getValue();
        // Handed over before presenter.start, so the view model is already in place when the
        // presenter starts.
        presenter.setCheckoutViewModel(viewModel);
        // The observers are bound to getViewLifecycleOwner, so they stop when the view is
        // destroyed and are not stacked up when the view is re-created.
        viewModel.getShopWithCapacityCheck().observe(getViewLifecycleOwner(), presenter::setShopWithCapacityCheck);
        viewModel.getDeliveryTimeList().observe(getViewLifecycleOwner(), presenter::setDeliveryTimes);
        viewModel.getDeliveryTimeCapacity().observe(getViewLifecycleOwner(), event -> {
            // Only NoTimeCapacityDialog events count here; they become the
            // no-delivery-time-available error on the same view model, and any other event is
            // ignored.
            if (event instanceof UiEvent.NoTimeCapacityDialog) {
                viewModel.showError(DeliveryTimeTypeError.NO_DELIVERY_TIME_AVAILABLE);
            }
        });
        // The order is adapter, then view model wiring, then presenter start, then the capacity
        // check, so the check's capacity event reaches the observer attached above.
        presenter.start(this);
        viewModel.checkDeliveryTimeCapacity();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs each time the fragment returns to the foreground, including when a screen opened
        // from here closes.
        presenter.onResume();
    }

    //region CheckOutActivity's calls
    public void onMinimumOrderNotReachClick() {
        presenter.onMinimumOrderNotReachClick();
    }

    public void sendOrderClick() {
        presenter.onSendOrderClick();
    }

    public void updateViewModel() {
        presenter.updateViewModel();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are dropped here, so the presenter only hears about screens
        // that finished with RESULT_OK.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case ADDRESSES_REQUEST_CODE:
                presenter.onAddressSelected();
                break;
            case PAYMENT_METHODS_REQUEST_CODE:
                presenter.onPaymentMethodSelected();
                break;
            case DELIVERY_TIME_REQUEST_CODE:
                // A missing intent or a missing extra leaves deliveryDate null, and the result is
                // then ignored.
                DeliveryDate deliveryDate = data != null ? (DeliveryDate) data.getSerializableExtra(SELECTED_DELIVERY_TIME) : null;
                if (deliveryDate != null) {
                    presenter.deliveryTimeSelected(deliveryDate, true);
                }
                break;
            case WEB_PAY_REQUEST_CODE:
                // A null intent gives null; otherwise the regular pending-operation extra wins and
                // the one-click extra is the fallback. For example, an intent carrying only the
                // one-click extra yields that value. The presenter is called even when the result
                // is null.
                String pendingOperation = data == null ? null : data.getStringExtra(WEB_PAY_PENDING_OPERATION) != null
                        ? data.getStringExtra(WEB_PAY_PENDING_OPERATION)
                        : data.getStringExtra(WEB_PAY_ONE_CLICK_PENDING_OPERATION);
                presenter.onResumeWebPayFlow(pendingOperation);
                break;
            // Any other request code is ignored.
            default:
                break;
        }
    }
    //endregion

    //region helpers
    @Nullable
    private InteractionsCallback interactions() {
        // Null when the fragment is detached or the host does not implement InteractionsCallback,
        // and each caller then skips its call without any message.
        return getActivity() instanceof InteractionsCallback ? (InteractionsCallback) getActivity() : null;
    }

    private void showMessage(@StringRes int message) {
        // Skipped while the fragment is detached, because requireContext would throw.
        if (getContext() == null) return;
        new AlertDialog.Builder(requireContext())
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /**
     * A failed step with a retry: the retry repeats only that step.
     */
    private void showRetry(@StringRes int message, Runnable retry) {
        if (getContext() == null) return;
        // Only the positive button runs the retry; cancel just dismisses the dialog.
        new AlertDialog.Builder(requireContext())
                .setMessage(message)
                .setPositiveButton(R.string.legacy_checkout_retry, (dialog, which) -> retry.run())
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private void showDialog(DialogFragment dialog) {
        // The target fragment is how a shown dialog can reach this fragment, which implements the
        // phone, document, delivery-type and online-payment-error callbacks.
        dialog.setTargetFragment(this, 0);
        dialog.show(getParentFragmentManager(), DIALOG_TAG);
    }
    //endregion

    //region CheckOutContract.View
    @Override
    public void disableVoucherButton() {
        adapter.disableVoucherButton();
    }

    @Override
    public void changeVoucherButtonColor() {
        adapter.updateVoucherButtonColor();
    }

    @Override
    public void onErrorSendOrder() {
        // The retry repeats the whole send through retrySendOrder.
        showRetry(R.string.checkout_send_order_error, presenter::retrySendOrder);
    }

    @Override
    public void showInvalidDeliveryDateDialog() {
        showMessage(R.string.legacy_checkout_invalid_delivery_date);
    }

    @Override
    public void showGenericError() {
        showMessage(R.string.generic_error);
    }

    @Override
    public void showRepeatOrder(RecentlyOrderedDialogListener listener) {
        // Unlike showMessage there is no detached check here. A back press or an outside tap also
        // reaches onRecentOrderCancel, just as the cancel button does.
        new AlertDialog.Builder(requireContext())
                .setMessage(R.string.checkout_recently_ordered)
                .setPositiveButton(R.string.checkout_recently_ordered_again, (dialog, which) -> listener.onRecentOrderAccept())
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> listener.onRecentOrderCancel())
                .setOnCancelListener(dialog -> listener.onRecentOrderCancel())
                .show();
    }

    @Override
    public void showInsufficientAmountDialog() {
        showMessage(R.string.legacy_checkout_insufficient_amount);
    }

    @Override
    public void goToDropOffNotes(Address address) {
        navigationUtils.goToDropOffNotes(this, requireActivity(), address);
    }

    @Override
    public void showInvalidDataError() {
        showMessage(R.string.legacy_checkout_invalid_data);
    }

    @Override
    public void onErrorPhoneAddressInfo() {
        showRetry(R.string.legacy_checkout_error_phone, presenter::retrySendPhone);
    }

    @Override
    public void onErrorDeliveryInfo() {
        showRetry(R.string.legacy_checkout_error_delivery_info, presenter::retrySendDeliveryInfo);
    }

    @Override
    public void onErrorDeliveryTime() {
        showRetry(R.string.legacy_checkout_error_delivery_time, presenter::retrySendDeliveryTime);
    }

    @Override
    public void onErrorLocation() {
        if (getContext() == null) return;
        // No retry step here: OK opens the address list instead, and there is no cancel button.
        new AlertDialog.Builder(requireContext())
                .setMessage(R.string.legacy_checkout_error_location)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> showAddressScreen())
                .show();
    }

    @Override
    public void onErrorNotes() {
        // The retry for a notes failure goes to sendNotesAndOrder, not to a notes-only retry.
        showRetry(R.string.legacy_checkout_error_notes, presenter::sendNotesAndOrder);
    }

    @Override
    public void onErrorBucketSize() {
        showMessage(R.string.legacy_checkout_error_bucket_size);
    }

    @Override
    public void showPhoneDialog(String phone) {
        showDialog(PhoneDialog.newInstance(phone));
    }

    @Override
    public void showDocumentDialog(String document, String countryCode, boolean hasDocumentChannel) {
        showDialog(DocumentDialog.newInstance(document, countryCode, hasDocumentChannel));
    }

    @Override
    public void showTrustScoreDialog() {
        showMessage(R.string.legacy_checkout_trust_score);
    }

    @Override
    public void showBadCardNumberDialog() {
        showMessage(R.string.legacy_checkout_bad_card_number);
    }

    @Override
    public void showBadSecurityCodeDialog() {
        showMessage(R.string.legacy_checkout_bad_security_code);
    }

    @Override
    public void showBadDateDialog() {
        showMessage(R.string.legacy_checkout_bad_date);
    }

    @Override
    public void getPreOrderDeliveryTime() {
        // Nothing comes back through this call; the only route shown here from the view model's
        // times to the presenter is the deliveryTimeList observer set in onViewCreated.
        checkOutViewModel.getValue().getDeliveryTimeListCapacity();
    }

    @Override
    public void startPreOrderDeliveryTime(DeliveryDate preOrderDate) {
        // The activity opens DeliveryTimeActivity from the view model's selected time.
        CheckoutEvent checkoutEvent = presenter.getCheckoutEvent();
        // Both the presenter's checkout event and a preselected date are needed; if either is
        // null, the user gets the no-selected-time error instead of the time screen.
        if (checkoutEvent != null && preOrderDate != null) {
            checkOutViewModel.getValue().startDeliveryTimes(preOrderDate, checkoutEvent);
        } else {
            checkOutViewModel.getValue().showError(DeliveryTimeTypeError.NO_SELECTED_TIME_AVAILABLE);
        }
    }

    @Override
    public void showRestaurantOpensLaterDialog() {
        // Shown directly, without a target fragment, under the shared dialog tag.
        RestaurantOpensLaterDialog.newInstance().show(getParentFragmentManager(), DIALOG_TAG);
    }

    @Override
    public void showMissingRestaurantConfigDialog() {
        showMessage(R.string.legacy_checkout_missing_config);
    }

    @Override
    public void showRestaurantClosedDialog() {
        // The presenter is told that the modal loaded before it is built. The lambda reports the
        // close and then opens the shop list, and presenter::modalClosedRstClosed is the dialog's
        // other action.
        presenter.modalLoadedRstClosed();
        new RestaurantClosedDialog().build(requireContext(), () -> {
            presenter.modalClosedShopListRstClosed();
            gotoShopList();
        }, presenter::modalClosedRstClosed).show(getParentFragmentManager(), DIALOG_TAG);
    }

    @Override
    public void showRequiresCallDialog() {
        showMessage(R.string.legacy_checkout_requires_call);
    }

    @Override
    public void onRequireCvv() {
        // The CVV is typed into a throwaway EditText with the number class and password variation,
        // so the digits are masked. Only the confirm button passes the typed text to onCVVAdded,
        // and cancel sends nothing.
        EditText cvv = new EditText(requireContext());
        cvv.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        cvv.setHint(R.string.cvv_input_card_generic_hint);
        new AlertDialog.Builder(requireContext())
                .setTitle(R.string.legacy_checkout_cvv_title)
                .setView(cvv)
                .setPositiveButton(R.string.cvv_request_confirm, (dialog, which) -> presenter.onCVVAdded(cvv.getText().toString()))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    @Override
    public void onLoadCheckOutConfigureOptions(List<CheckOutActionableBaseCellViewModel> actions, CheckOutHeaderModel header) {
        // The header and rows go to the adapter just as the presenter built them.
        adapter.updateConfigurationOptions(header, actions);
    }

    @Override
    public void showSendOrder(boolean enabled) {
        InteractionsCallback interactions = interactions();
        if (interactions != null) interactions.showSendOrder(enabled);
    }

    @Override
    public void goToRejectedPayments(String rejectedReason) {
        // The reason is already on the selected card; the payment methods screen shows it.
        navigationUtils.goToPaymentMethods(requireActivity(), false, false, CHECKOUT_ORIGIN);
    }

    @Override
    public void showPaymentNotAuthorizedDialog() {
        showMessage(R.string.legacy_checkout_payment_not_authorized);
    }

    @Override
    public void showBadDataDialog() {
        showMessage(R.string.legacy_checkout_bad_data);
    }

    @Override
    public void updateCheckoutTicketSection() {
        // This re-runs the same presenter refresh that CheckOutActivity's updateViewModel
        // triggers.
        presenter.updateViewModel();
    }

    @Override
    public void goToUserNotificationConfiguration() {
        navigationUtils.gotoUserNotifications(requireActivity());
    }

    @Override
    public void showOnlinePaymentErrorDialog(String errorCategory, String message, boolean onlyOnlinePayment,
                                             boolean acceptsCash, boolean anyMethodAvailable) {
        showDialog(OnlinePaymentErrorDialog.newInstance(errorCategory, message, onlyOnlinePayment, acceptsCash, anyMethodAvailable));
    }

    @Override
    public void showOnlinePaymentError(ErrorDataConfig errorDataConfig) {
        // The error view is shown only when the host activity implements ErrorViewContract;
        // otherwise nothing happens.
        if (getActivity() instanceof ErrorViewContract) {
            ((ErrorViewContract) getActivity()).showErrorView(errorDataConfig);
        }
    }

    @Override
    public void goToCheckOutSuccessful(boolean hasDonation, long orderId, Shop shop) {
        // A missing shop gives shop id 0. The activity finishes right after, so back from the
        // success screen does not return to checkout.
        navigationUtils.gotoCheckoutSuccessful(requireActivity(), false, false, shop != null ? shop.getId() : 0L, orderId, "");
        requireActivity().finish();
    }

    @Override
    public void goToCheckOutSuccessfulWithError(boolean hasDonation) {
        InteractionsCallback interactions = interactions();
        if (interactions != null) interactions.onCheckOutSuccessful(hasDonation);
    }

    @Override
    public void showOnlyOnlinePaymentMethods(DeliveryType deliveryType, boolean orderStatusCodeMat) {
        InteractionsCallback interactions = interactions();
        if (interactions != null) interactions.showOnlyOnlinePaymentMethods(deliveryType, orderStatusCodeMat);
    }

    @Override
    public void loadInfoCard(Shop shop) {
        // The shop's information is shown in the header row, once the rows exist.
        if (adapter.getItemCount() > 0) adapter.notifyItemChanged(0);
    }

    @Override
    public void goBack() {
        InteractionsCallback interactions = interactions();
        if (interactions != null) interactions.onBack();
    }

    @Override
    public void showNotification() {
        Toast.makeText(requireContext(), R.string.legacy_checkout_delivery_time_changed, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showSendOrderWarningDialog() {
        showMessage(R.string.legacy_checkout_send_order_warning);
    }

    @Override
    public void gotoShopList() {
        navigationUtils.gotoShopList(requireActivity());
    }

    @Override
    public void goThroughWebPayFlow(WebpayData data, PaymentMethod method) {
        navigationUtils.goThroughWebPayFlow(requireActivity(), data.getInitUrl(), data.getToken(), data.getBaseInitUrl(), method);
    }

    @Override
    public void goToEditCard(PaymentMethod method, boolean isOffline, boolean isManual) {
        navigationUtils.goToEditCard(requireActivity(), method, isOffline, true, CHECKOUT_ORIGIN);
    }

    @Override
    public void goToBillingConfiguration() {
        navigationUtils.gotoBillingActivity(requireActivity());
    }

    @Override
    public void goToVerticalFilteredByCash(Uri uri) {
        navigationUtils.launchDeeplink(requireActivity(), uri);
    }

    @Override
    public void goToMenu() {
        // Opens the shop detail for the shop currently selected, with null as the second argument.
        PeyaKoinJavaComponent.get(ShopDetailFlows.class).startShopDetailWithSelectedShop(requireActivity(), null);
    }

    @Override
    public void showDeliveryTypeDialog(boolean isDeliverySelected) {
        showDialog(DeliveryTypeDialog.newInstance(isDeliverySelected));
    }

    @Override
    public void showDeliveryTimeDialog(DeliveryType deliveryType, ArrayList<DeliveryDate> deliveryDates, String preorderTime) {
        // For example, schedules "12:00", "12:30" and "13:00" with preorderTime "12:30" give
        // checked = 1, so that item is preselected. With no match, checked stays -1 and
        // AlertDialog preselects nothing. If two labels match, the later index wins.
        String[] times = new String[deliveryDates.size()];
        int checked = -1;
        for (int i = 0; i < deliveryDates.size(); i++) {
            times[i] = deliveryDates.get(i).getScheduleToShow();
            // Null labels never match, and a null preorderTime matches nothing.
            if (times[i] != null && times[i].equals(preorderTime)) checked = i;
        }
        new AlertDialog.Builder(requireContext())
                .setTitle(R.string.checkout_delivery_time_title)
                .setSingleChoiceItems(times, checked, (dialog, which) -> {
                    // Picking an item closes the dialog at once and sends the date at the tapped
                    // index, with the same true flag used for the delivery-time screen's result.
                    dialog.dismiss();
                    presenter.deliveryTimeSelected(deliveryDates.get(which), true);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    @Override
    public void setNoDeliveryTimeSelected() {
        // The placeholder text is resolved from resources here and handed to the presenter.
        presenter.setNoDeliveryTimeSelected(getString(R.string.legacy_checkout_choose_delivery_time));
    }

    @Override
    public void showTermsAndConditionsNotification() {
        InteractionsCallback interactions = interactions();
        if (interactions != null) interactions.showTermsAndConditionsNotification();
    }

    @Override
    public void showAddressScreen() {
        // Opens the address list with its flag false; a result from that screen is handled under
        // ADDRESSES_REQUEST_CODE.
        navigationUtils.gotoAddresses(requireActivity(), false);
    }

    @Override
    public void showPreOrderNotAcceptedDialog() {
        showMessage(R.string.legacy_checkout_pre_order_not_accepted);
    }

    @Override
    public void showOnlinePaymentSuggestDialog(boolean showCancel) {
        // Nothing is shown directly; the resolved text and the cancel flag go back to the
        // presenter, which prepares the dialog.
        presenter.prepareOnlinePaymentSuggestDialog(getString(R.string.legacy_checkout_online_payment_suggest), showCancel);
    }

    @Override
    public void showInsufficientFundsDialog(List<String> messages) {
        // The messages go back to the presenter unchanged, and no dialog is built here.
        presenter.prepareInsufficientFundsDialog(messages);
    }

    @Override
    public void showVoucherWalletActivity() {
        InteractionsCallback interactions = interactions();
        if (interactions != null) interactions.goToVoucherWallet();
    }

    @Override
    public void refreshWalletWidget() {
        presenter.refreshWalletWidget();
    }

    @Override
    public void showStampsFailedDialog() {
        showMessage(R.string.legacy_checkout_stamps_failed);
    }

    @Override
    public void goToPaymentMethodsScreen(boolean isWebPayEnabled, boolean isCashMandatory, boolean isFromNoCreditCardAttached) {
        navigationUtils.goToPaymentMethods(requireActivity(), isCashMandatory, false, CHECKOUT_ORIGIN);
    }

    @Override
    public void processUnavailableError() {
        navigationUtils.gotoUnavailableServicePage(requireActivity());
    }
    //endregion

    //region rows' and dialogs' callbacks
    @Override
    public void noteSelected(String notes) {
        presenter.noteSelected(notes);
    }

    @Override
    public void onEditPaymentMethod(PaymentMethod paymentMethod) {
        // Editing from a payment row reuses goToEditCard with offline false and manual true.
        goToEditCard(paymentMethod, false, true);
    }

    @Override
    public void termsAndConditionsClicked(@NonNull TermsAndConditionsModel termsAndConditionsModel) {
        navigationUtils.gotoTermsAndConditions(requireActivity());
    }

    @Override
    public void policyClicked(@NonNull TermsAndConditionsModel termsAndConditionsModel) {
        navigationUtils.gotoTermsAndConditions(requireActivity());
    }

    @Override
    public void onPhoneEdited(@NonNull String phone) {
        presenter.phoneSelected(phone);
    }

    @Override
    public void documentSelected(@NonNull String document) {
        presenter.documentSelected(document);
    }

    @Override
    public void deliverySelectedByUser() {
        // The delivery-type dialog's two choices map to DELIVERY here and to PICK_UP below.
        presenter.deliveryTypeSelected(DeliveryType.DELIVERY);
    }

    @Override
    public void pickUpSelectedByUser() {
        presenter.deliveryTypeSelected(DeliveryType.PICK_UP);
    }

    @Override
    public void onCancel(String errorCategory, String errorCode) {
        // Each online-payment-error dialog action, here and below, passes its error category and
        // code to the presenter unchanged.
        presenter.cancelOnlineErrorDialog(errorCategory, errorCode);
    }

    @Override
    public void onNavigateHome(String errorCategory, String errorCode) {
        presenter.navigateToShopList(errorCategory, errorCode);
    }

    @Override
    public void onSendOrder(String errorCategory, String errorCode) {
        presenter.onSendOrderFromOnlinePaymentError(errorCategory, errorCode);
    }

    @Override
    public void onShowAnyPaymentMethodsAlternative(String errorCategory, String errorCode) {
        presenter.onShowAnyPaymentMethodsAlternative(errorCategory, errorCode);
    }

    @Override
    public void onShowOfflinePaymentMethodsAlternative(String errorCategory, String errorCode, boolean isOnlinePaymentsOnly) {
        presenter.onShowOfflinePaymentMethodsAlternative(errorCategory, errorCode, isOnlinePaymentsOnly);
    }
    //endregion
}
