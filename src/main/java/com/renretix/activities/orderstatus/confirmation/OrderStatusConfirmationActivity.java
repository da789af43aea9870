package com.renretix.activities.orderstatus.confirmation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.renretix.R;
import com.renretix.activities.RenreTix;
import com.renretix.baseui.deprecated.presenter.PresenterContract;
import com.renretix.baseui.deprecated.view.BaseMVPActivity;
import com.renretix.baseui.utils.view.ActivityUtils;

public class OrderStatusConfirmationActivity extends BaseMVPActivity {

    /* ************************************************************************************************************* */
    /* OBJECT ATTRIBUTES																							 */
    /* ************************************************************************************************************* */
    private boolean preorder;
    /**
     * Without a valid bundle, these keep their defaults: false, 0 and null.
     */
    private long orderId;
    private long shopId;
    private String businessType;
    private boolean hasToShowPoll;

    /* ************************************************************************************************************* */
    /* UTIL METHODS 																								 */
    /* ************************************************************************************************************* */
    private void getBundleInfo() {
        // The preorder and poll flags are read whenever extras exist. The other extras are read only
        // when all four required keys are present; otherwise they keep their defaults.
        if(getIntent().getExtras() != null) {
            this.preorder = getIntent().getExtras().getBoolean("order_status_confirmation_preorder", false);
            this.hasToShowPoll = getIntent().getExtras().getBoolean("has_to_show_poll", false);
        }
        if(validateIntentParams()) {
            this.orderId = getIntent().getExtras().getLong("order_status_detail");
            this.shopId = getIntent().getExtras().getLong("extra_shop_id");
            this.businessType = getIntent().getExtras().getString("extra_business_type");
        }
    }


    /* ************************************************************************************************************* */
    /* BUILDER																										 */
    /* ************************************************************************************************************* */
    /**
     * OrderStatusConfirmationActivity builder
     * @param context Activity context.
     * @param hasToShowPoll Exit poll flag.
     * @param preorder Precise time order flag.
     * @param orderId Order id.
     * @param shopId Shop id.
     * @param businessType Business type.
     * @return OrderStatusConfirmationActivity
     */
    public static Intent getIntent(Activity context, boolean hasToShowPoll, boolean preorder, long orderId, long shopId, String businessType) {
        Intent intent = new Intent(context, OrderStatusConfirmationActivity.class);
        intent.putExtra("order_status_confirmation_preorder", preorder);
        intent.putExtra("order_status_detail", orderId);
        intent.putExtra("extra_shop_id", shopId);
        intent.putExtra("extra_business_type", businessType);
        intent.putExtra("has_to_show_poll", hasToShowPoll);
        return intent;
    }

    /**
     * OrderStatusConfirmationActivity builder with only the poll and preorder flags.
     * @param context Activity context.
     * @param hasToShowPoll Exit poll flag.
     * @param preorder Precise time order flag.
     * @return OrderStatusConfirmationActivity
     */
    public static Intent getIntent(Activity context, boolean hasToShowPoll, boolean preorder) {
        // This overload carries no order id, shop id or business type, so validateIntentParams
        // fails for intents built here.
        Intent intent = new Intent(context, OrderStatusConfirmationActivity.class);
        intent.putExtra("order_status_confirmation_preorder", preorder);
        intent.putExtra("has_to_show_poll", hasToShowPoll);
        return intent;
    }

    private boolean validateIntentParams(){
        // The poll flag is not required. Only the preorder flag, order id, shop id and business
        // type must all be present.
        return (getIntent().getExtras() != null &&
                getIntent().getExtras().containsKey("order_status_confirmation_preorder") &&
                getIntent().getExtras().containsKey("order_status_detail") &&
                getIntent().getExtras().containsKey("extra_shop_id") &&
                getIntent().getExtras().containsKey("extra_business_type"));
    }

    /* ************************************************************************************************************* */
    /* ACTIVITY LIFE CYCLE																							 */
    /* ************************************************************************************************************* */
    /**
     * Use this method to inject OrderStatusConfirmationActivity
     */
    @Override
    public void initializeInjector() {
        ((RenreTix) this.getApplication()).getDaggerWrapper().getUiComponent().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_order_confirmation);
        ButterKnife.bind(this);

        // Must run before the fragment is built, since its values feed newInstance.
        getBundleInfo();

        // The fragment gets the same keys as its arguments. A null business type here later skips
        // the promotion lookup.
        OrderStatusConfirmationFragment fragment = OrderStatusConfirmationFragment.newInstance(preorder, hasToShowPoll, orderId, shopId, businessType);
        ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, com.clickdelivery.android.domiciliosbogota.R.id.fragment_container);
    }

    /**
     * Without super, back does nothing. The screen is left only through the fragment's navigation,
     * which finishes the activity.
     */
    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen.
    }

    @Override
    protected PresenterContract getPresenter() {
        // There is no activity-level presenter; the fragment gets its own from Koin.
        return null;
    }
}
