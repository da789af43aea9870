/*
 * Shows a modal after an online payment fails and reports the user's choice through
 * OnlinePaymentErrorDialogInterface. newInstance packs the error category, the error text and
 * three flags into the fragment arguments. onCreate unpacks them and picks the message to show.
 * onCreateView then wires the buttons according to those flags and the category. The listener
 * comes from the host context in onAttach, or else from the target fragment in onCreate, and
 * onDetach clears it. The accepted and canceled flags are shared by the click handlers, onCancel
 * and onDismiss, and together they decide whether a cancel callback fires when the dialog closes.
 */
package com.renretix.checkout.view.customviews.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.renretix.baseui.dialogs.BaseDialogFragment;
import com.renretix.baseui.views.PeyaButton;
import com.renretix.checkout.R;
import com.renretix.checkout.businesslogic.tracking.CheckoutDialogTracking;
import com.renretix.checkout.businesslogic.tracking.enums.Action;
import com.renretix.checkout.businesslogic.tracking.enums.ClickLocation;
import com.renretix.checkout.businesslogic.tracking.enums.ModalType;

import org.jetbrains.annotations.NotNull;

public class OnlinePaymentErrorDialog extends BaseDialogFragment {

    public static final String ACTION_CANCEL = "cancel";
    public static final String ACTION_CHANGE_PAYMENT = "change_payment";
    public static final String ACTION_GOTO_HOME = "redirect_to_shop_list";
    public static final String ACTION_SEND_ORDER = "send_order";
    /**
     * ERROR_CATEGORY, ERROR, ONLY_PAYMENT_ONLINE, RESTAURANT_ACCEPTS_CASH and
     * HIDE_DELIVERY_PAYMENT_OPTION are Bundle keys. USE_WALLET_BALANCE_ERROR is compared against
     * the category. NOT_SET marks an error text that is ignored, compared case-insensitively.
     */
    public static final String ERROR_CATEGORY = "error_category";
    public static final String ONLY_PAYMENT_ONLINE = "only_payment_online";
    public static final String RESTAURANT_ACCEPTS_CASH = "accepts_cash";
    public static final String ERROR = "error";
    public static final String NOT_SET = "(not set)";
    public static final String USE_WALLET_BALANCE_ERROR = "use_wallet_balance_error";
    private static final String HIDE_DELIVERY_PAYMENT_OPTION = "hideDeliveryPaymentOption";

    TextView warningMessageView;
    TextView questionTextView;
    PeyaButton cashPaymentButton;
    PeyaButton alternativePaymentButton;

    private String errorCategory;
    private String errorMessage;
    private String error;
    private boolean restaurantAcceptsCash;
    private boolean hasPaymentMethodOnlineOnly;
    /**
     * Set by the cash and show-more-restaurants clicks, so that closing the dialog afterwards is
     * not reported as a cancel.
     */
    private boolean accepted;
    private OnlinePaymentErrorDialogInterface listener;
    /**
     * Set on the framework cancel path, such as back press or an outside touch, and cleared once
     * the cancel callback has fired.
     */
    private boolean canceled;
    private boolean hideDeliveryPayment;

    /**
     * errorCategory must not be null, because onCreate and the category checks call equals on it
     * directly.
     */
    @SuppressWarnings("checkstyle:HiddenField")
    public static OnlinePaymentErrorDialog newInstance(String errorCategory, String error, boolean hasPaymentMethodOnlineOnly,
                                                       boolean restaurantAcceptsCash, boolean hideDeliveryPayment) {
        Bundle args = new Bundle();
        OnlinePaymentErrorDialog fragment = new OnlinePaymentErrorDialog();
        args.putString(ERROR_CATEGORY, errorCategory);
        args.putString(ERROR, error);
        args.putBoolean(ONLY_PAYMENT_ONLINE, hasPaymentMethodOnlineOnly);
        args.putBoolean(RESTAURANT_ACCEPTS_CASH, restaurantAcceptsCash);
        args.putBoolean(HIDE_DELIVERY_PAYMENT_OPTION, hideDeliveryPayment);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NotNull final Context context) { // NOSONAR
        super.onAttach(context);
        try {
            // The cast throws ClassCastException when the host does not implement the interface.
            // It is caught here, which leaves listener null so that onCreate can fall back to the
            // target fragment.
            this.listener = (OnlinePaymentErrorDialogInterface) context;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * dismiss() alone does not set canceled, so this path sends no cancel callback even though
     * accepted stays false.
     */
    private void onAlternativePaymentClicked(final View view) {
        showAlternativePaymentMethods();
        dismiss();
    }

    private void onCashPaymentClicked(final View view) {
        if (listener != null) {
            accepted = true;
            executeCashPurchase();
        }
    }

    /**
     * Marks the choice as accepted, asks the listener to navigate home, and logs a CONTINUE close
     * from the button.
     */
    private void onShowMoreRestaurantsClicked(final View view) {
        if (listener != null) {
            accepted = true;
            showMoreRestaurants();
            trackCloseAction(Action.CONTINUE.name(), ClickLocation.BUTTON.name());
        }
    }

    @Override
    public void onCancel(final DialogInterface dialog) { // NOSONAR
        super.onCancel(dialog);
        this.canceled = true;
        trackCloseAction(Action.CANCEL.name(), ClickLocation.OUTSIDE.name());
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) { // NOSONAR
        super.onCreate(savedInstanceState);
        // The fallback cast has no guard, so a target fragment that does not implement the
        // interface throws here.
        if (this.listener == null) {
            this.listener = (OnlinePaymentErrorDialogInterface) getTargetFragment();
        }
        errorCategory = getArguments().getString(ERROR_CATEGORY);

        // HIGH_RISK and LOW_RISK always show the generic not-authorized string. For another
        // category, an error of "Card expired" is shown as given. An error of "" or "(NOT SET)"
        // falls back to the generic string. The single | evaluates both equals calls, which gives
        // the same result as || here.
        if (this.errorCategory.equals("LOW_RISK")
                | this.errorCategory.equals("HIGH_RISK")) {
            errorMessage = getString(R.string.checkout_online_payment_not_authorized);
        } else if (!getArguments().getString(ERROR, "").isEmpty() && !getArguments().getString(ERROR, "").equalsIgnoreCase(NOT_SET)) {
            errorMessage = getArguments().getString(ERROR, "");
        } else {
            errorMessage = getString(R.string.checkout_online_payment_not_authorized);
        }

        // Keeps the raw argument, or "" when it is absent. This is what the callbacks receive as
        // errorCode, separate from the message on screen.
        error = getArguments().getString(ERROR, "");
        hasPaymentMethodOnlineOnly = getArguments().getBoolean(ONLY_PAYMENT_ONLINE, false);
        restaurantAcceptsCash = getArguments().getBoolean(RESTAURANT_ACCEPTS_CASH, false);
        hideDeliveryPayment = getArguments().getBoolean(HIDE_DELIVERY_PAYMENT_OPTION, false);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) { // NOSONAR
        View view = inflater.inflate(R.layout.dialog_online_payment_error, container, false);
        warningMessageView = (TextView) view.findViewById(R.id.warning_message_text_view);
        questionTextView = (TextView) view.findViewById(R.id.question_text_view);
        cashPaymentButton = (PeyaButton) view.findViewById(R.id.cash_payment_button);
        alternativePaymentButton = (PeyaButton) view.findViewById(R.id.choose_alternative_payment_method_button);
        if (error != null) {
            warningMessageView.setText(errorMessage);
        }
        setUpPayDeliveryQuestionTextView();

        // In online-only mode the cash button becomes a go-home button. Otherwise, whether the
        // cash button appears depends on restaurantAcceptsCash.
        if (hasPaymentMethodOnlineOnly) {
            setUpViewWhenRestaurantDontAllowPayInHome();
        } else {
            setUpViewWhenRestaurantAllowPayInHome();
        }

        // The question stays visible only when hideDeliveryPayment is true. When it is false the
        // question is hidden here, whatever the branch above did.
        if (!hideDeliveryPayment) {
            hideQuestionText();
        }

        // getDialog() is null when the fragment is not shown as a dialog, hence the guard. The
        // transparent background and the missing title bar leave only the inflated layout visible.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        return view;
    }

    private void disableExitFromDialog() {
        this.setCancelable(false);
    }

    @Override
    public void onDetach() { // NOSONAR
        super.onDetach();
        this.listener = null;
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);
        // Forwards a cancel only after a real cancel that no accepting click preceded. A dismiss()
        // that follows a button press leaves canceled false.
        if (!accepted && canceled) {
            onCancel();
        }
    }

    /**
     * Reached only after onCashPaymentClicked has checked that the listener is present.
     */
    private void executeCashPurchase() {
        this.listener.onSendOrder(this.errorCategory, this.error);
        dismiss();
    }

    private void hideAlternativePaymentMethodButton() {
        alternativePaymentButton.setVisibility(View.GONE);
    }

    private void hideCashPaymentButton() {
        cashPaymentButton.setVisibility(View.GONE);
    }

    private void hideQuestionText() {
        questionTextView.setVisibility(View.GONE);
    }

    /**
     * These checks compare against literal category names, and a null errorCategory throws
     * NullPointerException here.
     */
    private boolean isHighRiskTransaction() {
        return this.errorCategory.equals("HIGH_RISK");
    }

    private boolean isLowRiskTransaction() {
        return this.errorCategory.equals("LOW_RISK");
    }

    private boolean isWalletTransaction() {
        return this.errorCategory.equals(USE_WALLET_BALANCE_ERROR);
    }

    private void onCancel() { // NOSONAR
        if (this.listener != null) {
            // Cleared before the callback so that the same cancel is not forwarded twice.
            canceled = false;
            this.listener.onCancel(this.errorCategory, this.error);
        }
    }

    private void setUpAlternativePaymentMethodButton() {
        alternativePaymentButton.setOnClickListener(this::onAlternativePaymentClicked);
    }

    private void setUpCashPaymentButton() {
        cashPaymentButton.setOnClickListener(this::onCashPaymentClicked);
    }

    private void setUpPayDeliveryQuestionTextView() {
        if (hasPaymentMethodOnlineOnly) {
            questionTextView.setText(getString(R.string.dialog_online_payment_error_cancel_message));
        }
    }

    /**
     * Reuses the cash button for navigating home, with its own label and click handler.
     */
    private void setUpShowMoreRestaurantsButton() {
        cashPaymentButton.setText(getString(R.string.dialog_online_payment_error_home_button));
        cashPaymentButton.setOnClickListener(this::onShowMoreRestaurantsClicked);
    }

    private void setUpViewWhenRestaurantAllowPayInHome() {
        // When the restaurant refuses cash, the cash button and the pay-on-delivery question are
        // both hidden, leaving only the alternative-payment button.
        if (restaurantAcceptsCash) {
            setUpCashPaymentButton();
        } else {
            hideCashPaymentButton();
            hideQuestionText();
        }
        setUpAlternativePaymentMethodButton();
    }

    private void setUpViewWhenRestaurantDontAllowPayInHome() {
        setUpShowMoreRestaurantsButton();

        // HIGH_RISK makes the dialog non-cancelable and hides the alternative-payment button, so
        // going home is the only way out. LOW_RISK and other categories keep both buttons.
        if (isHighRiskTransaction()) {
            disableExitFromDialog();
            hideAlternativePaymentMethodButton();
        } else {
            setUpAlternativePaymentMethodButton();
        }
    }

    private void showAlternativePaymentMethods() {
        if (listener != null) {
            // LOW_RISK, wallet-balance errors and any unrecognised category all get the full
            // method list. Only HIGH_RISK is limited to offline methods, with isOnlinePaymentsOnly
            // passed as false.
            if (isLowRiskTransaction() || isWalletTransaction()) {
                listener.onShowAnyPaymentMethodsAlternative(this.errorCategory, this.error);
            } else if (isHighRiskTransaction()) {
                listener.onShowOfflinePaymentMethodsAlternative(this.errorCategory, this.error, false);
            } else {
                listener.onShowAnyPaymentMethodsAlternative(this.errorCategory, this.error);
            }
        }
    }

    /**
     * Reached only after onShowMoreRestaurantsClicked has checked the listener.
     */
    private void showMoreRestaurants() {
        this.listener.onNavigateHome(this.errorCategory, this.error);
        dismiss();
    }

    private void trackCloseAction(final String action, final String clickLocation) {
        // Every close event is logged under the PAYMENT_WALLET_ERROR modal type, whatever the
        // error category.
        CheckoutDialogTracking.modalClosedEvent(ModalType.PAYMENT_WALLET_ERROR.name(), action, clickLocation);
    }

    /**
     * Each callback receives the raw category and the raw error argument, not the displayed
     * message.
     */
    public interface OnlinePaymentErrorDialogInterface { // NOSONAR
        void onCancel(String errorCategory, String errorCode);

        void onNavigateHome(String errorCategory, String errorCode);

        void onSendOrder(String errorCategory, String errorCode);

        void onShowAnyPaymentMethodsAlternative(String errorCategory, String errorCode);

        void onShowOfflinePaymentMethodsAlternative(String errorCategory, String errorCode, boolean isOnlinePaymentsOnly);
    }

}
