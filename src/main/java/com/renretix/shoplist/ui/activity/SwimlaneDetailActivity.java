/*
 * Hosts a SwimlaneDetailFragment for one swimlane, under a custom toolbar titled with the
 * swimlane's tracking name. Callers build the launch intent with the static getIntent. It stores
 * the code, vertical and tracking data under the same keys that onCreate reads back and
 * onSaveInstanceState writes, so the keys must stay in step. On back, whether from the system or
 * the toolbar icon, the tracking data is returned to the caller in a cancelled result.
 */
package com.renretix.shoplist.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renretix.R;
import com.renretix.activities.RenreTix;
import com.renretix.baseui.components.views.CustomPrimaryToolbar;
import com.renretix.baseui.deprecated.presenter.PresenterContract;
import com.renretix.baseui.deprecated.view.BaseMVPActivity;
import com.renretix.baseui.utils.view.ActivityUtils;
import com.renretix.models.models.filter.shops.Vertical;
import com.renretix.models.tracking.TrackingSwimlane;
import com.renretix.shoplist.ui.fragment.SwimlaneDetailFragment;

public class SwimlaneDetailActivity extends BaseMVPActivity implements CustomPrimaryToolbar.CustomPrimaryToolbarNavigationClick {

    private String code;

    private Vertical vertical;

    private TrackingSwimlane trackingSwimlane;

    @BindView(R.id.swimalane_custom_toolbar)
    CustomPrimaryToolbar toolbar;

    /**
     * Being static with four parameters, it does not clash with the inherited no-argument
     * getIntent used in onCreate. Vertical and TrackingSwimlane go in as serializable extras and
     * are read back with casts.
     */
    public static Intent getIntent(Activity origin, String code, Vertical vertical, TrackingSwimlane trackingSwimlane) {

        Intent navIntent = new Intent(origin, SwimlaneDetailActivity.class);
        navIntent.putExtra("swimlane_code", code);
        navIntent.putExtra("swimlane_vertical", vertical);
        navIntent.putExtra("swimlane_tracking_data", trackingSwimlane);

        return navIntent;

    }

    /**
     * Assumes the application object is a RenreTix, and any other class makes the cast throw.
     */
    @Override
    public void initializeInjector() {
        ((RenreTix) getApplication()).getDaggerWrapper().getUiComponent().inject(this);
    }

    @Override
    protected PresenterContract getPresenter() {
        return null;
    }

    @Override
    public void onBackPressed() {
        // The result is RESULT_CANCELED but still carries the tracking data, so the launching
        // activity can read it in its result callback.
        Intent intentResults = new Intent();
        intentResults.putExtra("swimlane_tracking_data", trackingSwimlane);
        setResult(Activity.RESULT_CANCELED, intentResults);
        super.onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.swimlane_detail_activity);
        ButterKnife.bind(this);

        // Saved state takes priority over the intent, so the values held before a recreate are
        // used again.
        if (savedInstanceState != null) {
            code = savedInstanceState.getString("swimlane_code");
            vertical = (Vertical) savedInstanceState.getSerializable("swimlane_vertical");
            trackingSwimlane = (TrackingSwimlane) savedInstanceState.getSerializable("swimlane_tracking_data");
        } else {
            code = getIntent().getStringExtra("swimlane_code");
            vertical = (Vertical) getIntent().getSerializableExtra("swimlane_vertical");
            trackingSwimlane = (TrackingSwimlane) getIntent().getSerializableExtra("swimlane_tracking_data");
        }

        // trackingSwimlane must be non-null by this point, from either source, or reading the
        // title throws.
        toolbar.setTitle(trackingSwimlane.getName());
        toolbar.setNavigationClickListener(this);
        // On a recreate the fragment manager restores the earlier fragment, so adding it only on
        // first creation keeps a single copy in the container.
        if (savedInstanceState == null) {
            ActivityUtils.addFragmentToActivity(
                    getSupportFragmentManager(),
                    SwimlaneDetailFragment.newInstance(code, vertical, trackingSwimlane),
                    com.clickdelivery.android.domiciliosbogota.R.id.fragment_container);
        }
    }

    @Override
    public void onNavigationIconClick() {
        onBackPressed();
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        outState.putString("swimlane_code", code);
        outState.putSerializable("swimlane_tracking_data", trackingSwimlane);
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("swimlane_code", code);
        outState.putSerializable("swimlane_vertical", vertical);
        outState.putSerializable("swimlane_tracking_data", trackingSwimlane);
        super.onSaveInstanceState(outState);
    }
}
