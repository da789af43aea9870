/*
 * The activity is the View of PaymentMethodsPresenter and also the listener for list taps and
 * rows. Each tap first updates the adapter, then is forwarded to the presenter. The presenter
 * answers through the View methods to fill the list, toggle the buttons, open dialogs, navigate or
 * finish. The presenter is built in initializeInjector from objects resolved through
 * PeyaKoinJavaComponent. onCreate wires the views and starts the presenter last. Results from
 * child screens arrive in onActivityResult, which maps request code and result to presenter
 * callbacks, reading the shared PaymentState to know whether a card is chosen.
 */
package com.renretix.paymentmethods;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renretix.R;
import com.renretix.baseui.deprecated.presenter.PresenterContract;
import com.renretix.baseui.deprecated.view.BaseMVPActivity;
import com.renretix.di.java.PeyaKoinJavaComponent;
import com.renretix.handlers.gtmtracking.events.PaymentMethodsEvents;
import com.renretix.models.models.Session;
import com.renretix.models.models.payment.PaymentMethod;
import com.renretix.models.models.payment.PaymentState;
import com.renretix.models.utils.StringUtils;
import com.renretix.paymentmethods.paymentmethodlist.PaymentMethodItemClickListener;
import com.renretix.paymentmethods.paymentmethodlist.PaymentMethodsAdapter;
import com.renretix.paymentmethods.paymentmethodlist.viewholders.BasePaymentMethodVH;
import com.renretix.paymentmethods.paymentmethodlist.viewmodels.BasePaymentMethodListVM;
import com.renretix.paymentmethods.paymentmethodlist.viewmodels.PaymentMethodCCVM;
import com.renretix.paymentmethods.paymentmethodlist.viewmodels.PaymentMethodDeliveryVM;
import com.renretix.paymentmethods.paymentmethodlist.viewmodels.PaymentMethodQRVM;
import com.renretix.paymentmethods.paymentmethodlist.viewmodels.WalletBalanceWidgetVM;
import com.renretix.paymentmethods.paymentmethodlist.viewmodels.WebPayVM;
import com.renretix.paymentmethods.presenter.PaymentMethodsPresenter;
import com.renretix.paymentmethods.presenter.PaymentMethodsTracking;
import com.renretix.paymentmethods.presenter.PaymentMethodsVMCreator;
import com.renretix.paymentmethods.ui.custom_views.QrPaymentMethodsBottomSheet;
import com.renretix.paymentmethods.utils.QrPMBottomSheetConfiguration;
import com.renretix.servicecore.internal.scheduler.TaskScheduler;
import com.renretix.utils.imageloader.ImageLoader;
import com.renretix.wallet.delivery.checkout.PaymentMethodWidget;

import java.util.List;

/**
 * The payment methods screen (request code 142): the shop's methods paid on delivery, the user's
 * saved cards, WebPay and QR, one of which is chosen with Select into the payment state; a card is
 * added with the card form, and a method that needs more (a card's security code, the cash to pay
 * with) opens the required-field screen (request code 143) first.
 */
public class PaymentMethodsActivity extends BaseMVPActivity implements PaymentMethodsContract.View,
        PaymentMethodItemClickListener, PaymentMethodsAdapter.RowListener {

    /**
     * Extras read back from this activity's own intent; the checkout flag is forwarded when the
     * required-field screen or card form is opened.
     */
    private static final String EXTRA_FROM_CHECKOUT = "from_checkout";
    private static final String EXTRA_FROM_ACTIVITY = "from_activity";
    /**
     * Neither factory below sets this extra; getOrigin turns its absence into an empty string.
     */
    private static final String EXTRA_ORIGIN = "payment.origin";
    /**
     * Matched in onActivityResult; the card form and card chooser codes count only when the child
     * returns RESULT_OK.
     */
    private static final int REQUEST_REQUIRED_FIELD = 143;
    private static final int REQUEST_CARD_FORM = 96;
    private static final int REQUEST_CARD_CHOOSER = 113;

    private PaymentMethodsPresenter presenter;
    private PaymentMethodsAdapter adapter;
    private RecyclerView list;
    private Button selectButton;
    private Button addCardButton;

    /**
     * A plain intent with no extras, so the checkout flag later reads as its default, false.
     */
    public static Intent getIntent(Activity activity) {
        return new Intent(activity, PaymentMethodsActivity.class);
    }

    /**
     * Adds the checkout flag and the caller's name to the plain intent.
     */
    public static Intent getIntent(Activity activity, boolean isFromCheckout, String fromActivity) {
        Intent intent = getIntent(activity);
        intent.putExtra(EXTRA_FROM_CHECKOUT, isFromCheckout);
        intent.putExtra(EXTRA_FROM_ACTIVITY, fromActivity);
        return intent;
    }

    @Override
    public void initializeInjector() {
        // The session, scheduler and tracking events come through PeyaKoinJavaComponent, while the
        // view-model creator and tracking wrapper are built here; StringUtils is passed as its
        // Kotlin object instance.
        presenter = new PaymentMethodsPresenter(PeyaKoinJavaComponent.get(Session.class),
                PeyaKoinJavaComponent.get(TaskScheduler.class), new PaymentMethodsVMCreator(),
                new PaymentMethodsTracking(PeyaKoinJavaComponent.get(PaymentMethodsEvents.class)), StringUtils.INSTANCE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_methods);
        // The wallet widget is not a list row, so the adapter drives it through a
        // WalletWidgetInteractorImpl wrapped around it.
        PaymentMethodWidget walletWidget = findViewById(R.id.payment_methods_wallet_widget);
        adapter = new PaymentMethodsAdapter(this, this, PeyaKoinJavaComponent.get(ImageLoader.class),
                new WalletWidgetInteractorImpl(walletWidget));
        list = findViewById(R.id.payment_methods_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        selectButton = findViewById(R.id.payment_methods_select);
        // Both buttons only notify the presenter, which decides through the View methods whether
        // to select, navigate or show an error.
        selectButton.setOnClickListener(v -> presenter.onSelectClicked());
        addCardButton = findViewById(R.id.payment_methods_add_card);
        addCardButton.setOnClickListener(v -> presenter.onAddCreditCardClicked());
        // The origin is written into the shared PaymentState before start, so it is already in
        // place when the presenter begins.
        PeyaKoinJavaComponent.get(PaymentState.class).setNavigationOrigin(getOrigin());
        // Called last so the adapter, list and buttons exist before the presenter calls back into
        // the view.
        presenter.start(this);
    }

    private String getOrigin() {
        String origin = getIntent().getStringExtra(EXTRA_ORIGIN);
        // Never returns null: a missing extra becomes an empty string, which onBackPressed and
        // PaymentState then receive.
        return origin != null ? origin : "";
    }

    @Override
    public void onBackPressed() {
        // The presenter hears the origin before the default handling finishes the activity.
        presenter.onBackPressed(getOrigin());
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The required-field screen is handled for any result code; the other two requests react
        // only to RESULT_OK, and a cancel from them does nothing.
        if (requestCode == REQUEST_REQUIRED_FIELD) {
            // Whether a card is chosen is read from the shared PaymentState, not from the adapter.
            boolean cardSelected = PeyaKoinJavaComponent.get(PaymentState.class).getSelectedCreditCard() != null;
            if (resultCode == RESULT_OK) {
                presenter.requiredFieldSuccess(cardSelected);
            } else {
                // On cancel, a chosen card is undone first, then the general cancel runs; for
                // example, a cancel with a card chosen calls onCancelSelectCreditCard and then
                // requiredFieldCancelled, and without one only requiredFieldCancelled.
                if (cardSelected) {
                    presenter.onCancelSelectCreditCard();
                }
                presenter.requiredFieldCancelled();
            }
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_CARD_FORM) {
            presenter.onCardFormSuccess();
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_CARD_CHOOSER) {
            presenter.onlinePaymentMethodAddedSuccess();
        }
    }

    @Override
    public void loadPayments(List<BasePaymentMethodListVM> models, boolean hasOnlinePayments) {
        // Replaces all rows; the add-card button shows only when the presenter reports online
        // payments, and is removed from the layout otherwise.
        adapter.setItems(models);
        addCardButton.setVisibility(hasOnlinePayments ? View.VISIBLE : View.GONE);
    }

    @Override
    public void enableSelectButton() {
        selectButton.setEnabled(true);
    }

    @Override
    public void disableSelectButton() {
        selectButton.setEnabled(false);
    }

    @Override
    public void finishWithSuccess() {
        // Dismisses any progress dialog before the activity finishes.
        cancelProgressDialog();
        // RESULT_OK tells the caller a method was chosen; goBack finishes without setting a
        // result.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void goBack() {
        finish();
    }

    @Override
    public void goToRequiredPaymentMethodFieldScreen() {
        // Passes the checkout flag, defaulting to false when the intent has none.
        getNavigationUtils().gotoPaymentMethodRequiredField(this, getIntent().getBooleanExtra(EXTRA_FROM_CHECKOUT, false));
    }

    @Override
    public void navigateToCardChooser() {
        getNavigationUtils().gotoCreditCardChooser(this, false);
    }

    @Override
    public void navigateToCreditCardForm(PaymentMethod paymentMethod, boolean hasOnlyOnlinePayments, boolean cardFormFwf) {
        // Forwards paymentMethod with two fixed flags, true and false, followed by the checkout
        // flag from the intent.
        getNavigationUtils().gotoCreditCardForm(this, paymentMethod, true, false,
                getIntent().getBooleanExtra(EXTRA_FROM_CHECKOUT, false));
    }

    @Override
    public void showDeleteCreditCardDialog() {
        // Only the positive button acts, asking the presenter to delete; cancel just dismisses the
        // dialog.
        new AlertDialog.Builder(this)
                .setMessage(R.string.payment_methods_delete_card_question)
                .setPositiveButton(R.string.payment_methods_delete, (dialog, which) -> presenter.onConfirmDeleteCreditCard())
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    @Override
    public void showErrorDialog() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.payment_methods_error)
                .setPositiveButton(R.string.accept, null)
                .show();
    }

    @Override
    public void showQRCodeDialog() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.payment_methods_qr_info)
                .setPositiveButton(R.string.accept, null)
                .show();
    }

    @Override
    public void reloadItem(int position) {
        // Rebinds only that row, leaving the other rows and the scroll position as they are.
        adapter.notifyItemChanged(position);
    }

    @Override
    public void scrollToSelectedItem(int position) {
        list.scrollToPosition(position);
    }

    @Override
    public void showPMBottomSheet(QrPMBottomSheetConfiguration configuration) {
        // The activity serves as the sheet's context and also as its listener.
        new QrPaymentMethodsBottomSheet(this, R.style.AppBottomSheetDialogTheme, configuration, this).show();
    }

    @Override
    public void processUnavailableError() {
        // Hides the progress dialog, then shows the same dialog as showErrorDialog.
        cancelProgressDialog();
        showErrorDialog();
    }

    @Override
    public void onCreditCardClicked(BasePaymentMethodVH<?> viewHolder, PaymentMethodCCVM viewModel) {
        // The adapter marks this row before the presenter is told, so the list reflects the tap at
        // once.
        adapter.checkOnly(viewModel);
        presenter.onOnlinePaymentClicked(viewModel);
    }

    @Override
    public void onDeleteCreditCardClicked(PaymentMethodCCVM viewModel) {
        presenter.onDeleteCreditCardClicked(viewModel);
    }

    @Override
    public void onWebPayClicked(BasePaymentMethodVH<?> viewHolder, WebPayVM viewModel) {
        adapter.checkOnly(viewModel);
        presenter.onWebPayClicked(viewModel);
    }

    @Override
    public void onQrCodeClicked(BasePaymentMethodVH<?> viewHolder, PaymentMethodQRVM viewModel) {
        adapter.checkOnly(viewModel);
        presenter.onQrCodeClicked(viewModel);
    }

    @Override
    public void onQrCodeClicked(BasePaymentMethodVH<? extends BasePaymentMethodListVM> viewHolder) {
        // This row comes with no view model, so the adapter gets null and the presenter takes the
        // experiment path.
        adapter.checkOnly(null);
        presenter.onQrCodeExperimentClicked();
    }

    @Override
    public void onDeliveryPaymentClicked(PaymentMethodDeliveryVM viewModel) {
        adapter.checkOnly(viewModel);
        presenter.onDeliveryPaymentClicked(viewModel);
    }

    @Override
    public void onWalletClicked(WalletBalanceWidgetVM viewModel) {
        adapter.checkOnly(viewModel);
        // Wallet taps reuse the presenter's online payment entry that card taps use, passing the
        // wallet view model.
        presenter.onOnlinePaymentClicked(viewModel);
    }

    @Override
    protected PresenterContract<?> getPresenter() {
        // Hands the base class the presenter created in initializeInjector.
        return presenter;
    }
}
