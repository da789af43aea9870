/*
 * Works as a router and a host. When the intent carries a Location or an Address, onCreate
 * forwards straight to the validation map and finishes. Otherwise, on a fresh start, it adds the
 * old location search fragment with the ON_BOARDING origin to a frame container built in code. The
 * presenter is started with this view; after any activity result it handles the email-validation
 * message, which comes back as a toast. A location change reported by the search view model closes
 * the screen, but only after the first onResume. Every getIntent adds FLAG_ACTIVITY_NEW_TASK.
 */
package com.renretix.activities.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.renretix.R;
import com.renretix.activities.map.ValidationMapActivity;
import com.renretix.baseui.utils.view.ActivityUtils;
import com.renretix.baseui.views.BaseInitializedActivity;
import com.renretix.di.java.PeyaKoinJavaComponent;
import com.renretix.location.locationsearch.SearchLocationViewModel;
import com.renretix.location_flows.commons.LocationFlows;
import com.renretix.location_flows.utils.Origins;
import com.renretix.models.enums.MapTrackingOrigin;
import com.renretix.models.models.location.Address;
import com.renretix.models.models.utils.Location;
import com.renretix.presenters.search.main.SearchContract;
import com.renretix.presenters.search.main.SearchPresenter;

import org.koin.androidx.viewmodel.compat.ViewModelCompat;

/**
 * The legacy address search, which the location flows open while the new search is off: the old
 * location search in a plain container. Opened for a point or a matched address, it goes on to the
 * validation map for it. It has no side menu, so the presenter's menu calls change nothing here.
 */
public class SearchActivity extends BaseInitializedActivity implements SearchContract.View {

    private static final String GPS_NOTIFICATION = "gps_notification";
    private static final String MAP_TRACKING_ORIGIN = "map_tracking_origin";
    private static final String LOCATION = "location";
    private static final String ADDRESS = "address";

    private final SearchPresenter presenter = PeyaKoinJavaComponent.get(SearchPresenter.class);
    /**
     * False until the first onResume and never reset. A value the LiveData already holds is
     * delivered when the observer starts, before onResume, so it does not close the screen; any
     * later change does.
     */
    private boolean hasResumed;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // The id must be set before the fragment is added below into R.id.frame_container.
        container.setId(R.id.frame_container);
        setContentView(container);
        presenter.start(this);
        // As SearchActivityV2: a location applied once resumed (Done with a valid address) ends the search.
        ViewModelCompat.getViewModel(this, SearchLocationViewModel.class).getLocationChangeLiveData().observe(this, changed -> {
            if (hasResumed) {
                finish();
            }
        });

        // Extras that are absent read as null; a null origin is passed on to the map as is.
        MapTrackingOrigin origin = (MapTrackingOrigin) getIntent().getSerializableExtra(MAP_TRACKING_ORIGIN);
        Location location = getIntent().getParcelableExtra(LOCATION);
        Address address = (Address) getIntent().getSerializableExtra(ADDRESS);
        // A Location wins over an Address when both are present.
        if (location != null || address != null) {
            startActivity(location != null
                    ? ValidationMapActivity.getIntent(this, location, origin)
                    : ValidationMapActivity.getIntent(this, null, null, address, origin));
            // Finishing right after starting the map leaves this screen out of the back stack.
            finish();
        } else if (savedInstanceState == null) {
            LocationFlows locationFlows = PeyaKoinJavaComponent.get(LocationFlows.class);
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),
                    locationFlows.getLocationSearchFragmentOld(Origins.ON_BOARDING), R.id.frame_container);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        hasResumed = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for every result, whatever its request or result code.
        presenter.handleEmailValidationWelcomeMessage();
    }

    @Override
    protected void onDestroy() {
        presenter.dropView();
        super.onDestroy();
    }

    @Override
    public void closeNavigationMenu() {
    }

    @Override
    public void loadMenu() {
    }

    @Override
    public void menuClickRegisterNewPartner(String title, String url) {
    }

    @Override
    public void removeToolbar() {
    }

    @Override
    public void showEmailValidationSuccessMessage() {
        Toast.makeText(this, R.string.email_validation_success, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showEmailValidationErrorMessage() {
        Toast.makeText(this, R.string.email_validation_error_generic, Toast.LENGTH_LONG).show();
    }

    /**
     * An unavailable error leaves the screen as it is.
     */
    @Override
    public void processUnavailableError() {
    }

    private static Intent intent(Context context) {
        // FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity start this screen.
        return new Intent(context, SearchActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /**
     * fromNotification is boxed and may be null; it is stored as given.
     */
    public static Intent getIntent(Context context, Boolean fromNotification) {
        return intent(context).putExtra(GPS_NOTIFICATION, fromNotification);
    }

    public static Intent getIntent(Context context, Boolean fromNotification, MapTrackingOrigin origin) {
        return getIntent(context, fromNotification).putExtra(MAP_TRACKING_ORIGIN, origin);
    }

    public static Intent getIntent(Context context, @Nullable Location location) {
        return intent(context).putExtra(LOCATION, location);
    }

    public static Intent getIntent(Context context, @Nullable Address address) {
        return intent(context).putExtra(ADDRESS, address);
    }
}
