/*
 * Shows StampsFragment in a single container under the custom primary toolbar, whose navigation
 * icon behaves like the system back. getIntent builds the launching intent with the from-cart
 * flag, and onCreate inflates the layout, wires the toolbar and adds the fragment once.
 */
package com.renretix.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.renretix.R;
import com.renretix.baseui.components.views.CustomPrimaryToolbar;
import com.renretix.baseui.views.BaseInitializedActivity;
import com.renretix.stamps.view.fragments.StampsFragment;

/**
 * The user's stamps as NavigationUtils.gotoStamps opens them while the stamps refactor is off
 * (from the cart or the account): the stamps fragment under the screen's toolbar.
 */
public class UserStampsActivity extends BaseInitializedActivity implements CustomPrimaryToolbar.CustomPrimaryToolbarNavigationClick {

    public static final String FROM_CART = "from_cart";

    public static Intent getIntent(Activity activity, boolean fromCart) {
        Intent intent = new Intent(activity, UserStampsActivity.class);
        // The flag is stored as a boolean extra keyed by FROM_CART.
        intent.putExtra(FROM_CART, fromCart);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stamps);
        CustomPrimaryToolbar toolbar = findViewById(R.id.customPrimaryToolbar);
        toolbar.setNavigationClickListener(this);
        // Only on a first creation; after a configuration change the fragment manager restores
        // StampsFragment into fragment_container itself, and replacing it again would discard that
        // restored instance.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, StampsFragment.Companion.newInstance())
                    .commit();
        }
    }

    @Override
    public void onNavigationIconClick() {
        onBackPressed();
    }
}
