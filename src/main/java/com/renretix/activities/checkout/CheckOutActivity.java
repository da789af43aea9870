/*
 * Runs the checkout screen. It hosts a CheckOutFragment, owns the confirm and add-more buttons,
 * the error view, a tooltip and an optional joker timer bar, and routes navigation out of
 * checkout. onCreate sets the layout and subscribes to the view model's delivery-time selection
 * and error streams and to plus-navigation events; it leaves for the shop list if the repository
 * has no selected shop. Results from started screens are forwarded to the fragment, and a handled
 * result sets a flag that onPostResume consumes to refresh the fragment's view model. Back
 * navigation clears voucher and wallet state and returns to the cart or the previous screen,
 * depending on where checkout was opened from.
 */
package com.renretix.activities.checkout;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.renretix.R;
import com.renretix.activities.RenreTix;
import com.renretix.baseui.components.tooltip.Tooltip;
import com.renretix.baseui.components.views.CustomPrimaryToolbar;
import com.renretix.baseui.deprecated.navigation.NavigationEvent;
import com.renretix.baseui.deprecated.view.BaseMVPActivity;
import com.renretix.baseui.dialogs.TwoButtonDialogInteraction;
import com.renretix.baseui.utils.view.ActivityUtils;
import com.renretix.baseui.views.BaseInitializedActivity;
import com.renretix.baseui.views.EventBusRegistration;
import com.renretix.checkout.businesslogic.handlers.CheckoutNavigationHelper;
import com.renretix.checkout.businesslogic.tracking.CheckoutEvent;
import com.renretix.checkout.businesslogic.viewmodels.CheckOutViewModel;
import com.renretix.checkout.view.activities.DeliveryTimeActivity;
import com.renretix.checkout.view.customviews.error.ErrorDataConfig;
import com.renretix.checkout.view.customviews.error.ErrorViewContract;
import com.renretix.checkout.view.extensions.ErrorPreOrderTimeSlotFullDialogInteraction;
import com.renretix.checkout.view.extensions.InteractionsCallback;
import com.renretix.checkout.view.helpers.DeliveryTimeTypeError;
import com.renretix.checkout.view.helpers.DeliveryTimeUiMessageHelper;
import com.renretix.commons.flows.joker.JokerHandler;
import com.renretix.commons.flows.joker.JokerViews;
import com.renretix.commons.flows.joker.views.JokerTimerBarBaseCustomView;
import com.renretix.commons.flows.shopping.pickup.PickUpView;
import com.renretix.commons.flows.vouchers.VoucherFlows;
import com.renretix.databinding.CheckoutActivityBinding;
import com.renretix.di.java.PeyaKoinJavaComponent;
import com.renretix.models.checkout.CheckoutStateRepository;
import com.renretix.models.koin.KoinSupport;
import com.renretix.models.models.Session;
import com.renretix.models.models.joker.JokerEvent;
import com.renretix.models.models.joker.JokerFlow;
import com.renretix.models.models.payment.DeliveryType;
import com.renretix.models.models.shopping.DeliveryDate;
import com.renretix.models.models.shopping.Shop;
import com.renretix.presenters.checkout.CheckOutPresenter;
import com.renretix.presenters.checkout.PlusCheckOutManager;
import com.renretix.presenters.checkout.PlusCheckOutViewModel;

import java.util.Timer;
import java.util.TimerTask;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

public class CheckOutActivity extends BaseMVPActivity implements CustomPrimaryToolbar.CustomPrimaryToolbarNavigationClick,
        InteractionsCallback, ErrorViewContract, EventBusRegistration,
        ErrorPreOrderTimeSlotFullDialogInteraction, TwoButtonDialogInteraction {

    /**
     * Delay in milliseconds, passed to Timer.schedule, before the confirm button is enabled again
     * after a send.
     */
    public static final int SEND_BUTTON_TIMER = 1000;
    /**
     * Passed by showTooltip to Tooltip.dismissAfter; DURATION_TOOLTIP_VISIBILITY below is the
     * length given to its fade animation.
     */
    public static final int DISMISS_AFTER_TIME = 3000;
    public static final int DURATION_TOOLTIP_VISIBILITY = 300;
    private static final String CHECKOUT_ORIGIN = "checkout";
    /**
     * Read from the saved state or the intent under the key "comeFromShopShelveDetail"; it decides
     * where back navigation goes.
     */
    private boolean comeFromShopDetail = false;
    private Session session = PeyaKoinJavaComponent.get(Session.class);
    private CheckoutNavigationHelper checkoutNavigationHelper = PeyaKoinJavaComponent.get(CheckoutNavigationHelper.class);
    /**
     * Resolved lazily, at the first getValue() call in initViewModel.
     */
    private Lazy<CheckOutViewModel> checkOutViewModel = KoinSupport.viewModel(this, CheckOutViewModel.class);
    private CheckOutPresenter checkOutPresenter = PeyaKoinJavaComponent.get(CheckOutPresenter.class);
    private CheckoutStateRepository checkoutStateRepository = PeyaKoinJavaComponent.get(CheckoutStateRepository.class);
    private VoucherFlows voucherFlows = PeyaKoinJavaComponent.get(VoucherFlows.class);
    private Lazy<PlusCheckOutManager> plusCheckOutManagerLazy = PeyaKoinJavaComponent.inject(PlusCheckOutManager.class);
    private PlusCheckOutViewModel plusCheckOutViewModel = PeyaKoinJavaComponent.get(PlusCheckOutViewModel.class);
    private Lazy<PickUpView> pickUpView = PeyaKoinJavaComponent.inject(PickUpView.class);
    private JokerHandler jokerHandler = PeyaKoinJavaComponent.get(JokerHandler.class);
    private JokerTimerBarBaseCustomView jokerTimeBar;
    private JokerViews jokerViews = PeyaKoinJavaComponent.get(JokerViews.class);
    /**
     * Set by showOnlyOnlinePaymentMethods and written to the repository in onPositiveClick; it is
     * null until that method has run.
     */
    @Nullable
    private DeliveryType deliveryType;
    private CheckoutActivityBinding binding;
    private CheckOutFragment fragment;
    /**
     * Set when onActivityResult sees a handled result, and reset in onPostResume after the
     * fragment's view model has been refreshed.
     */
    private boolean hasActivityResult;

    @Override
    public void initializeInjector() {
        ((RenreTix) getApplication()).getDaggerWrapper().getUiComponent().inject(this);
    }

    @Override
    protected CheckOutPresenter getPresenter() {
        return null;
    }

    public void onMinimumOrderNotReachClick(View view) {
        if (fragment != null) {
            fragment.onMinimumOrderNotReachClick();
        }
    }

    @Override
    public void onCheckOutSuccessful(final boolean isOnlinePayment) {
        binding.buttonConfirmOrder.setText(getString(R.string.checkout_mat_error));
        Shop shop = checkoutStateRepository.getSelectedShop();
        // Passes 0 as the shop id when the repository no longer has a selected shop.
        navigationUtils.gotoCheckoutSuccessful(this, isOnlinePayment, false, shop != null ? shop.getId() : 0L, checkoutStateRepository.getOrderId(), "");
    }

    public void onSendOrderClick(View view) {
        if (fragment != null) {
            // Disabled before sending, so repeated taps cannot send the order again within
            // SEND_BUTTON_TIMER.
            binding.buttonConfirmOrder.setEnabled(false);
            fragment.sendOrderClick();
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {

                private void enableConfirmButton() {
                    binding.buttonConfirmOrder.setEnabled(true);
                }

                @Override
                public void run() {
                    // TimerTask runs on the Timer's background thread, so the button change is
                    // posted to the UI thread. Cancelling the timer afterwards ends that thread,
                    // since the task is scheduled only once.
                    runOnUiThread(() -> enableConfirmButton());
                    timer.cancel();
                }
            }, SEND_BUTTON_TIMER);
        }
    }

    @Override
    @SuppressLint("MissingSuperCall")
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // A handled result marks the data as stale for onPostResume. A cancelled result is
        // forwarded without that mark, and any other result is not forwarded at all.
        if (this.hasHandledResult(resultCode, requestCode)) {
            hasActivityResult = true;
            fragment.onActivityResult(requestCode, resultCode, data);
        } else if (resultCode == RESULT_CANCELED) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
        // The joker timer is restarted after every result, whether or not the result was
        // forwarded.
        jokerHandler.startJoker(binding.jokerContainer, jokerTimeBar);
    }

    // Result and request codes after which the checkout data has to be refreshed
    private boolean hasHandledResult(final int resultCode, final int requestCode) {
        // Request code 48 is the one openDeliveryTimeActivity uses to start DeliveryTimeActivity,
        // so any return from that screen counts as handled, even a cancelled one.
        return resultCode == RESULT_OK ||
                resultCode == 6 ||
                requestCode == 11 ||
                requestCode == 31 ||
                resultCode == 105 ||
                requestCode == 48 ||
                requestCode == 123;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the setting is already in place while the base class
        // creates the activity.
        BaseInitializedActivity.Companion.setUseLightMode(true);
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.checkout_activity);

        initViewModel();

        // The return value is not used here, so the rest of onCreate still runs after a missing
        // shop has triggered finish and the shop-list navigation.
        validateCheckoutNotEmpty();
        binding.customToolbarPrimary.setTitle(getResources().getString(R.string.checkout_title));
        binding.customToolbarPrimary.setNavigationClickListener(this);

        final Intent intent = getIntent();

        final boolean savedInstanceStateExists = savedInstanceState != null;

        // When the activity is recreated, the flag comes from the saved state; on a fresh start it
        // comes from the intent, defaulting to false.
        if (savedInstanceStateExists) {
            comeFromShopDetail = savedInstanceState.getBoolean("comeFromShopShelveDetail");
        } else {
            comeFromShopDetail = intent.getBooleanExtra("comeFromShopShelveDetail", false);
        }

        // The fragment is told whether state is being restored.
        fragment = CheckOutFragment.newInstance(savedInstanceStateExists);

        ActivityUtils.addFragmentToActivity(
                getSupportFragmentManager(),
                fragment,
                com.clickdelivery.android.domiciliosbogota.R.id.fragment_container);
        loadJokerViews();

    }

    /**
     * Triggered by the view model's selected-time stream. The pair holds the delivery date to pass
     * on and the checkout event. willOpenLater is false when no shop is selected, and the result
     * returns under request code 48.
     */
    private void openDeliveryTimeActivity(Pair<DeliveryDate, CheckoutEvent> deliveryTimeSelection) {
        final Shop selectedShop = checkoutStateRepository.getSelectedShop();
        CheckoutEvent checkoutEvent = deliveryTimeSelection.getSecond();

        boolean willOpenLater = selectedShop != null && selectedShop.willOpenLater();
        startActivityForResult(
                DeliveryTimeActivity.getStartIntent(this, deliveryTimeSelection.getFirst(), checkoutEvent, willOpenLater),
                48
        );
        // Replaces the default transition with the slide_in_up and no_change animations.
        this.overridePendingTransition(R.anim.slide_in_up, R.anim.no_change);
        checkOutPresenter.trackPreOrderLoaded(deliveryTimeSelection.getFirst());
    }

    private void showDeliveryTimeError(final DeliveryTimeTypeError error) {
        // A missing delivery time shows a modal message, and an unavailable selected time shows a
        // toast tied to the confirm button; any other value does nothing.
        switch (error) {
            case NO_DELIVERY_TIME_AVAILABLE:
                DeliveryTimeUiMessageHelper.showModelMessage(
                        this,
                        getSupportFragmentManager(),
                        false
                );
                break;
            case NO_SELECTED_TIME_AVAILABLE:
                DeliveryTimeUiMessageHelper.showToastMessage(
                        this,
                        binding.buttonConfirmOrder,
                        R.string.text_error_delivery_time_unavaiable
                );
                break;
            default:
                break;
        }
    }

    private void onPlusNavigationEvent(Object event) {
        // The event is cast to NavigationEvent, so the plus manager has to emit only that type;
        // code 0 opens the plus status screen and other codes are ignored.
        int code = ((NavigationEvent) event).getCode();
        if (code == 0) {
            plusCheckOutViewModel.navigationUtils.gotoPlusStatusActivity(this, CHECKOUT_ORIGIN);
        }
    }

    private void goToCurrentVertical() {
        // A null selected shop makes this chained call throw NullPointerException, which falls
        // back to the shop list instead of a vertical deep link.
        try {
            final String businessTypeId = this.checkoutStateRepository.getSelectedShop().getBusinessTypeId();
            this.checkoutNavigationHelper.toVerticalUsingDeepLink(this, businessTypeId);
        } catch (NullPointerException e) {
            this.navigationUtils.gotoShopList(this);
        }
    }

    @Override
    public void showSendOrder(boolean enable) {
        // INVISIBLE keeps each button's layout space, so swapping which button shows does not
        // shift the rest of the screen.
        if (enable) {
            binding.buttonConfirmOrder.setVisibility(View.VISIBLE);
            binding.buttonAddMore.setVisibility(View.INVISIBLE);
        } else {
            binding.buttonConfirmOrder.setVisibility(View.INVISIBLE);
            binding.buttonAddMore.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void goToVoucherWallet() {
        voucherFlows.gotoCheckoutCoupons(this, CHECKOUT_ORIGIN);
    }

    @Override
    public void onBackPressed() {
        // Voucher and wallet state are cleared on every back navigation, before the destination is
        // chosen.
        checkoutStateRepository.clearVoucher();
        checkOutPresenter.clearWalletState();
        // When checkout was not opened from shop detail, the cart is opened explicitly and this
        // activity finishes; from shop detail the normal back stack is used.
        if (!comeFromShopDetail) {
            navigationUtils.gotoCartActivity(this, false, comeFromShopDetail);
            finish();
        } else {
            super.onBackPressed();
        }
        // Applied after both branches.
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }

    @Override
    public void onBackToVertical() {
        goToCurrentVertical();
    }

    @Override
    public void onNavigationIconClick() {
        onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {

            // Returning true consumes the home item, so the base class does not handle it as well.
            onBackPressed();
            return true;

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showTermsAndConditionsNotification() {
        showTooltip(R.string.termsAndConditionsNotification);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // With no selected shop the activity has already finished and left for the shop list, so
        // the refresh is skipped and hasActivityResult keeps its value.
        if (validateCheckoutNotEmpty()) return;
        if (hasActivityResult && fragment != null) {
            fragment.updateViewModel();
        }
        // Reset even when fragment is null, so one result triggers at most one refresh.
        hasActivityResult = false;
    }

    @Override
    public void onBack() {
        onBackPressed();

    }

    @Override
    public void showErrorView(@NotNull ErrorDataConfig errorDataConfig) {
        binding.errorView.buildViewByErrorDataConfig(errorDataConfig).show();
    }

    @Override
    public void hideErrorView() {
        binding.errorView.hide();
    }

    private void initViewModel() {
        // getValue() creates the lazily resolved view model here, and both observers receive this
        // activity as their owner.
        checkOutViewModel.getValue().getSelectedTime().observe(this, pair -> openDeliveryTimeActivity(pair));
        checkOutViewModel.getValue().getError().observe(this, error -> showDeliveryTimeError(error));
        setPlusNavigationObserver();
    }

    private void loadJokerViews() {
        // The bar can be null; then nothing is added and the joker is not started here, while
        // onActivityResult and onJokerEvent still pass jokerTimeBar as it is.
        jokerTimeBar = jokerViews.getJokerTimerBarCustomView(this, false);
        if (jokerTimeBar != null) {
            binding.jokerContainer.addView((View) jokerTimeBar);
            jokerHandler.startJoker(binding.jokerContainer, jokerTimeBar);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Covers a joker flow that finished while this screen was not listening. With offers
        // present and the flow finished, a finish event is built locally and handled like one from
        // the bus.
        if (session.getJokerOffersResult() != null && JokerFlow.Companion.isFinished()) {
            onJokerEvent(new JokerEvent(JokerFlow.Companion.isFinished()));
        }
    }

    private void setPlusNavigationObserver() {
        // The method reference adapts onPlusNavigationEvent to the lifecycle Observer that the
        // plus manager registers against this activity.
        Observer<Object> observer = this::onPlusNavigationEvent;
        plusCheckOutManagerLazy.getValue().addNavigationObserver(this, observer);
    }

    private void showTooltip(@StringRes final int messageRescourceId) {
        new Tooltip(this)
                .anchor(binding.tooltipReference, Tooltip.Position.TOP)
                .content(getResources().getString(messageRescourceId))
                .animate(Tooltip.Animation.FADE, DURATION_TOOLTIP_VISIBILITY)
                .dismissAfter(DISMISS_AFTER_TIME)
                .wrapContent(false)
                .noTip()
                .setColor(R.color.error)
                .dismissOnTouch(false)
                .show();
    }

    /**
     * Returns true after finishing and opening the shop list when the repository has no selected
     * shop, and false otherwise; onPostResume stops its work on true.
     */
    private boolean validateCheckoutNotEmpty() {
        if (checkoutStateRepository.getSelectedShop() == null) {
            finish();
            navigationUtils.gotoShopList(this);
            return true;
        }
        return false;
    }

    /**
     * EventBus delivers this on the main thread, so the views can be changed directly. Only an
     * event with finish set navigates to the joker exit and then hides the bar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJokerEvent(JokerEvent event) {
        if (event.getFinish()) {
            this.navigationUtils.gotoJokerExit(this, true, this.getClass().getSimpleName());
            jokerHandler.hideJoker(binding.jokerContainer, jokerTimeBar);
        }
    }

    @Override
    public void showOnlyOnlinePaymentMethods(@NonNull DeliveryType activeDeliveryType, boolean orderStatusCodeMat) {
        deliveryType = activeDeliveryType;
        PickUpView pickUpView = this.pickUpView.getValue();

        // True shows the delivery-payment warning with a callback that does nothing; false shows
        // the online-payment warning.
        if (orderStatusCodeMat) {
            pickUpView.showWarningDeliveryPaymentDialog(getSupportFragmentManager(), () -> Unit.INSTANCE);
        } else {
            pickUpView.showWarningOnlinePaymentDialog(getSupportFragmentManager());
        }
    }

    @Override
    public void onPositiveClick() {
        // Applies the delivery type saved by showOnlyOnlinePaymentMethods, then opens payment
        // methods with the checkout origin.
        checkoutStateRepository.setSelectedDeliveryType(deliveryType);
        navigationUtils.gotoPaymentMethods(CheckOutActivity.this, false, CHECKOUT_ORIGIN);
    }

    @Override
    public void onNegativeClick() {
    }

    @Override
    public void onDialogAction() {
        goToCurrentVertical();
    }
}
