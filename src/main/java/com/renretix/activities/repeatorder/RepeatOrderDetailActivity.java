/*
 * Shows the details of a repeatable past order by placing a detail fragment in fragment_layout
 * under a toolbar. Its three intent builders supply an order id, a full order object, or a shop
 * id, and onCreate reads these from the saved state or the intent. With an order id, the fragment
 * is attached only after the details task answers through onRepeatableOrderDetailsSuccess; in the
 * other two cases it is attached at once. The attached fragment is also kept as the interaction,
 * so back presses can notify it, and the presenter's cart is cleared when the activity is
 * destroyed.
 */
package com.renretix.activities.repeatorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.clickdelivery.android.domiciliosbogota.R;
import com.renretix.activities.RenreTix;
import com.renretix.baseui.components.views.CustomPrimaryToolbar;
import com.renretix.baseui.deprecated.navigation.NavigationCommandI;
import com.renretix.baseui.deprecated.presenter.PresenterContract;
import com.renretix.baseui.deprecated.view.BaseMVPActivity;
import com.renretix.baseui.dialogs.GenericDialogInteraction;
import com.renretix.baseui.utils.DeeplinkUtils;
import com.renretix.baseui.utils.ui.StatusBarUtil;
import com.renretix.baseui.utils.view.ActivityUtils;
import com.renretix.baseui.views.BaseInitializedActivity;
import com.renretix.di.java.PeyaKoinJavaComponent;
import com.renretix.models.models.shopping.RepeatableOrder;
import com.renretix.presenters.base.ErrorDialogConfiguration;
import com.renretix.presenters.base.Retriable;
import com.renretix.presenters.common.GetRepeatableOrderDetailsTask;
import com.renretix.presenters.common.callback.GetRepeatableOrderDetailsTaskCallback;
import com.renretix.presenters.repeatorderdetail.RepeatOrderDetailPresenter;

import kotlin.Lazy;

public class RepeatOrderDetailActivity extends BaseMVPActivity implements GetRepeatableOrderDetailsTaskCallback, GenericDialogInteraction {

    /**
     * Set by ButterKnife.bind in onCreate and null before that call, so configureToolbar must run
     * after binding.
     */
    protected @BindView(R.id.custom_primary_toolbar) CustomPrimaryToolbar customPrimaryToolbar;
    /**
     * Comes from the intent or the saved state only; onRepeatableOrderDetailsSuccess does not
     * store the fetched order here, so it stays null for order-id and shop-id launches.
     */
    RepeatableOrder repeatableOrder;
    boolean fromWidget;
    RepeatOrderDetailFragment detailFragment;
    /**
     * A non-null value selects the fetch-by-id path in onCreate and takes priority over
     * repeatableOrder and shopId.
     */
    Long orderId;

    /**
     * Resolved from the DI container when the activity is constructed; here it is used only to
     * clear the cart in onDestroy.
     */
    private final RepeatOrderDetailPresenter repeatOrderDetailPresenter = PeyaKoinJavaComponent.get(RepeatOrderDetailPresenter.class);
    /**
     * Points to the attached fragment; stays null until a fragment is added, which for order-id
     * launches happens only after the fetch succeeds.
     */
    private RepeatOrderDetailInteraction interaction;
    /**
     * Resolved on the first getValue call, which happens only in onDialogAction.
     */
    private Lazy<NavigationCommandI> navigation = PeyaKoinJavaComponent.inject(NavigationCommandI.class);
    /**
     * Holds 0 when neither the intent nor the saved state carries a shop id, because getLongExtra
     * and getLong default to 0.
     */
    Long shopId;
    private GetRepeatableOrderDetailsTask getRepeatableOrderDetailsTask = PeyaKoinJavaComponent.get(GetRepeatableOrderDetailsTask.class);

    @Override
    public void initializeInjector() {
        ((RenreTix)getApplication())
                .getDaggerWrapper()
                .getUiComponent()
                .inject(this);
    }

    @Override
    public void onBackPressed() {
        // The fragment is only attached once the order is available
        if (interaction != null) {
            // The fragment is told first, while it is still attached, so it can track the cancel
            // before super.onBackPressed finishes the activity.
            interaction.onClosedFragment();
        }
        super.onBackPressed();
        // Comes after super.onBackPressed so the slide animation applies to this exit.
        overridePendingTransition(com.renretix.R.anim.in_from_left, com.renretix.R.anim.out_to_right);
    }

    private void configureToolbar() {
        customPrimaryToolbar.setNavigationClickListener(this::onToolbarNavigationClicked);
    }

    /**
     * Routes the toolbar's navigation tap through onBackPressed, so it gets the same fragment
     * notification and exit animation as the system back button.
     */
    private void onToolbarNavigationClicked() {
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        BaseInitializedActivity.Companion.setUseLightMode(true);
        super.onCreate(savedInstanceState);
        setContentView(com.renretix.R.layout.repeat_order_detail);
        StatusBarUtil.updateStatusBarColor(this, com.renretix.R.color.white);
        StatusBarUtil.setStatusBarLightTextColor(this);
        ((RenreTix) getApplication()).getDaggerWrapper().getUiComponent().inject(this);
        // Needs the layout from setContentView to be in place, because the binding's required-view
        // lookup throws if custom_primary_toolbar is missing.
        ButterKnife.bind(this);
        // Saved state wins over the intent, so a recreated activity reads back the keys written in
        // onSaveInstanceState and ignores the launching intent.
        if (savedInstanceState != null) {
            orderId = (Long) savedInstanceState.getSerializable("order_id");
            repeatableOrder = (RepeatableOrder) savedInstanceState.getSerializable("extra_order");
            shopId = savedInstanceState.getLong("extra_shop_id");
            fromWidget = savedInstanceState.getBoolean("from_widget");
            savedInstanceState.getBoolean("from_reminder");
        } else {
            repeatableOrder = (RepeatableOrder) getIntent().getSerializableExtra("extra_order");
            orderId = (Long) getIntent().getSerializableExtra("order_id");
            shopId = getIntent().getLongExtra("extra_shop_id", 0L);
            fromWidget = getIntent().getBooleanExtra("from_widget", false);
            getIntent().getBooleanExtra("from_reminder", false);
        }
        // Picks one of three paths. For example, getIntentOrderId(ctx, 42L) gives orderId 42, so
        // the order is fetched and the fragment is added in the callback. getIntent(ctx, order,
        // true) gives a null orderId and a non-null order, so a fragment is built from the order.
        // getIntent(ctx, 7L) leaves both null, so a fragment is built from shop id 7.
        if (orderId != null) {
            getRepeatableOrderDetailsTask.invokeRepeatableOrderById(orderId, this);
        } else {
            if (repeatableOrder == null) {
                detailFragment = RepeatOrderDetailFragment.newInstance(shopId);
            } else {
                detailFragment = RepeatOrderDetailFragment.newInstance(repeatableOrder, fromWidget);
            }
            // Kept so onBackPressed can notify the fragment without knowing its concrete type.
            interaction = detailFragment;
            ActivityUtils.addFragmentToActivity(
                    getSupportFragmentManager(), detailFragment, com.renretix.R.id.fragment_layout);
        }
        configureToolbar();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy on every destruction of the activity, configuration changes
        // included.
        repeatOrderDetailPresenter.clearCart();
    }

    @Override
    protected PresenterContract getPresenter() {
        return null;
    }

    @Override
    public void onError(ErrorDialogConfiguration errorDialogConfiguration, Retriable retriable) {
        // Not implemented
    }

    @Override
    public void onDialogAction() {
        // Does nothing when repeatableOrder is null, which covers order-id and shop-id launches;
        // otherwise it opens the vertical deeplink for the order shop's business type.
        if (repeatableOrder != null) navigation.getValue()
                .launchDeeplink(this, DeeplinkUtils.buildVerticalDeeplink(repeatableOrder.getShop().getBusinessTypeId(), "domicilios"));
    }

    @Override
    public void onPreRetry() {
        // Not implemented
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        // Not implemented
    }

    /**
     * The fragment implements this so the activity can report a user-initiated close.
     */
    public interface RepeatOrderDetailInteraction {
        void onClosedFragment();
    }

    /**
     * Carries no order id, so onCreate attaches a fragment built from this order right away.
     */
    public static Intent getIntent(Activity context, RepeatableOrder repeatableOrder, boolean fromWidget) {
        Intent intent = new Intent(context, RepeatOrderDetailActivity.class);
        intent.putExtra("extra_order", repeatableOrder);
        intent.putExtra("from_widget", fromWidget);
        return intent;
    }

    /**
     * Only the shop id is sent, so the fragment is built from the shop id alone.
     */
    public static Intent getIntent(Activity context, Long shopId) {
        Intent intent = new Intent(context, RepeatOrderDetailActivity.class);
        intent.putExtra("extra_shop_id", shopId);
            return intent;
    }

    /**
     * from_widget is forced to false; from_reminder is set to true but is only read and discarded
     * in onCreate.
     */
    public static Intent getIntentOrderId(Activity context, Long  orderId) {
        Intent intent = new Intent(context, RepeatOrderDetailActivity.class);
        intent.putExtra("order_id", orderId);
        intent.putExtra("from_widget", false);
        intent.putExtra("from_reminder", true);
        return intent;
    }

    @Override
    public void onRepeatableOrderDetailsSuccess(GetRepeatableOrderDetailsTask.ResponseValue responseValue) {
        RepeatableOrder responseRepeatableOrder = responseValue.getRepeatableOrder();
        // The fragment is built from the fetched order and the fromWidget flag read in onCreate,
        // and it is then tracked as the interaction just like in the synchronous paths.
        detailFragment = RepeatOrderDetailFragment.newInstance(responseRepeatableOrder, fromWidget);
        interaction = detailFragment;
        ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), detailFragment, com.renretix.R.id.fragment_layout);
    }

    @Override
    public void onRepeatableOrderDetailsNotFound(Long orderId) {
        // Not implemented
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the keys onCreate reads on recreation; from_reminder is not saved.
        outState.putSerializable("order_id", orderId);
        outState.putSerializable("extra_order", repeatableOrder);
        // putLong unboxes shopId, which outside recreation comes from getLongExtra with a 0
        // default.
        outState.putLong("extra_shop_id", shopId);
        outState.putBoolean("from_widget", fromWidget);
    }

}
