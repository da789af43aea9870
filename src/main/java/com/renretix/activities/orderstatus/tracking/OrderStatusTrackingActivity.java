/*
 * Opens a closable screen that hosts the order status map fragment for the order id in its intent.
 * onCreate gives the toolbar a close icon and a description, and adds the map through
 * OrderStatusController only on a fresh start. The navigation icon finishes the activity.
 */
package com.renretix.activities.orderstatus.tracking;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.renretix.R;
import com.renretix.baseui.components.views.CustomPrimaryToolbar;
import com.renretix.baseui.views.BaseInitializedActivity;
import com.renretix.di.java.PeyaKoinJavaComponent;
import com.renretix.orderstatus.businesslogic.handlers.navigation.OrderStatusController;
import com.renretix.orderstatus.view.fragments.OrderStatusMapFragment;

/**
 * The legacy screen of an order's live tracking (the orders list's "map" action): the order status
 * module's tracking map of the order, under a toolbar that closes it.
 */
public class OrderStatusTrackingActivity extends BaseInitializedActivity implements CustomPrimaryToolbar.CustomPrimaryToolbarNavigationClick {

    public static final String SHOP_ID = "shop_id";
    public static final String ORDER_ID = "order_id";
    public static final String ANALYTICS_ORIGIN = "analytics_origin";

    /**
     * Builds the launch intent with the shop id, order id and analytics origin as extras.
     */
    public static Intent getIntent(Activity activity, long shopId, long orderId, String analyticsOrigin) {
        Intent intent = new Intent(activity, OrderStatusTrackingActivity.class);
        intent.putExtra(SHOP_ID, shopId);
        intent.putExtra(ORDER_ID, orderId);
        intent.putExtra(ANALYTICS_ORIGIN, analyticsOrigin);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_status_order_tracking_map_layout);
        // The toolbar's navigation icon is swapped for a close icon, with a matching content
        // description for accessibility.
        CustomPrimaryToolbar toolbar = findViewById(R.id.toolbar_order_tracking);
        toolbar.setNavigationIcon(R.drawable.ic_close_order_status);
        toolbar.setNavigationContentDescription(R.string.action_close);
        toolbar.setNavigationClickListener(this);
        // After recreation the fragment manager restores the existing map fragment, so adding
        // another here would stack a second one over it.
        if (savedInstanceState == null) {
            // A missing order id reaches the map fragment as 0.
            PeyaKoinJavaComponent.get(OrderStatusController.class).loadOrderStatusFragment(getSupportFragmentManager(),
                    R.id.fl_order_tracking_map, OrderStatusMapFragment.Companion.newInstance(getIntent().getLongExtra(ORDER_ID, 0L)));
        }
    }

    @Override
    public void onNavigationIconClick() {
        finish();
    }
}
