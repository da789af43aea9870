/*
 * Runs the expanded location header. init shows the header text and loads the current country's
 * cities. It then shows the saved addresses already in the repository or, for a logged-in user
 * with none stored, fetches them. The presenter is the callback for both tasks. Cities are saved
 * in the country repository both under the country id and for the selected country, and fetched
 * addresses are stored in the location repository before the list is shown. Clicking an address is
 * tracked and then opens map confirmation, and the option clicks are tracked and then forwarded to
 * the view. start must attach the view before init, and dropView clears the tasks and the view.
 */
package com.renretix.presenters.useraddresses;

import com.google.common.base.Strings;
import com.renretix.baseui.deprecated.presenter.BasePresenter;
import com.renretix.di.java.PeyaKoinJavaComponent;
import com.renretix.handlers.gtmtracking.gtmconstants.FormType;
import com.renretix.handlers.gtmtracking.gtmconstants.HeaderLocationActions;
import com.renretix.location_core.businesslogic.entities.locationsearch.LocationSearched;
import com.renretix.location_core.businesslogic.managers.UpdateLocationManager;
import com.renretix.location_core.services.repositories.CountryRepository;
import com.renretix.managers.LocationTrackingManager;
import com.renretix.models.location.repositories.LocationDataRepository;
import com.renretix.models.models.Session;
import com.renretix.models.models.location.Address;
import com.renretix.models.models.location.City;
import com.renretix.models.models.location.Country;
import com.renretix.presenters.useraddresses.callbacks.UserAddressesCitiesTaskCallback;
import com.renretix.presenters.useraddresses.callbacks.UserAddressesLocationsTaskCallback;
import com.renretix.servicecore.internal.scheduler.TaskScheduler;

import java.util.ArrayList;

public class LocationHeaderExpandedPresenter extends BasePresenter
    implements
    LocationHeaderExpandedContract.Presenter<LocationHeaderExpandedContract.View>,
    UserAddressesCitiesTaskCallback, UserAddressesLocationsTaskCallback {

    /**
     * Set by start and set to null by dropView; every view call assumes it is attached.
     */
    private LocationHeaderExpandedContract.View view;

    private LocationDataRepository locationDataRepository;

    private UpdateLocationManager locationManager;

    private CountryRepository countryRepository;

    private UserAddressesCitiesTask userAddressesCitiesTask;

    private UserAddressesLocationsTask userAddressesLocationsTask;

    private TrackingUserAddressesWrapper trackingUserAddressesWrapper;

    private ResourcesUserAddressesWrapper resourcesUserAddressesWrapper;

    private LocationTrackingManager locationTrackingManager;

    public LocationHeaderExpandedPresenter(Session session, TaskScheduler taskScheduler, TrackingUserAddressesWrapper trackingWrapper, ResourcesUserAddressesWrapper resourcesWrapper, LocationTrackingManager locationTrackingManager) {
        super(session, taskScheduler);

        locationDataRepository = PeyaKoinJavaComponent.get(LocationDataRepository.class);
        locationManager = PeyaKoinJavaComponent.get(UpdateLocationManager.class);
        countryRepository = PeyaKoinJavaComponent.get(CountryRepository.class);
        userAddressesCitiesTask = PeyaKoinJavaComponent.get(UserAddressesCitiesTask.class);
        userAddressesLocationsTask = PeyaKoinJavaComponent.get(UserAddressesLocationsTask.class);

        trackingUserAddressesWrapper = trackingWrapper;
        resourcesUserAddressesWrapper = resourcesWrapper;
        this.locationTrackingManager = locationTrackingManager;
    }

    private void addressClick(Address address) {
        // Map confirmation needs both a selected country and a selected city; if either is
        // missing, the not-found dialog is shown instead.
        if (locationDataRepository.getSelectedCountry() != null && locationDataRepository.getSelectedCity() != null) {
            view.gotoMapConfirm(locationDataRepository.getSelectedCountry(), locationDataRepository.getSelectedCity(), address);
        } else {
            view.showAddressNotFoundDialog();
        }
    }

    private void addressForLocationClick(Address address) {
        City city = locationDataRepository.getSelectedCity();
        Country country = locationDataRepository.getSelectedCountry();

        if (city != null && country != null) {
            locationManager.updateUserLocationSearched(new LocationSearched.AddressSearched(address, city, country));

            trackingUserAddressesWrapper.headerLocationOptionClicked(getSession(), address);

            view.returnToHome();
        }
    }

    private void executeCitiesTask() {
        // Uses the repository's current country id rather than the selected country object.
        UserAddressesCitiesTask.RequestValues requestValues = new UserAddressesCitiesTask.RequestValues(getSession(), locationDataRepository.getCountryId());

        getTaskScheduler().add(userAddressesCitiesTask.execute(requestValues, this));
    }

    private void executeLocationsTask() {
        // logged user
        if (!Strings.isNullOrEmpty(getSession().getUserHash())) {
            UserAddressesLocationsTask.RequestValues requestValues = new UserAddressesLocationsTask.RequestValues(locationDataRepository.getCountryId());
            getTaskScheduler().add(userAddressesLocationsTask.execute(requestValues, this));
        }
    }

    /**
     * A latitude counts only when it is present and non-zero; "0", "0.00" and "-0" all fail the
     * numeric comparison. Text that is not a number counts as a missing latitude.
     */
    private boolean hasAddressLatitude(Address address) {
        return (address.getLatitude() != null) &&
            isNonZeroCoordinate(address.getLatitude()) &&
            !address.getLatitude().equals("0") &&
            !address.getLatitude().equals("0.0");
    }

    /**
     * Same rule as for latitude: "12.5" passes, while null, "0.0" and "abc" fail.
     */
    private boolean hasAddressLongitude(Address address) {
        return (address.getLongitude() != null) &&
            isNonZeroCoordinate(address.getLongitude()) &&
            !address.getLongitude().equals("0")
            && !address.getLongitude().equals("0.0");
    }

    /**
     * Callers check for null first, because Double.parseDouble(null) throws NullPointerException,
     * which this catch does not handle. "-0" parses to -0.0, which compares equal to 0.0 and so
     * gives false. "NaN" parses to NaN, which is never equal to 0.0 and so gives true.
     */
    private boolean isNonZeroCoordinate(String value) {
        try {
            return Double.parseDouble(value) != 0.0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private void loadSearchNewAddressText() {
        // A missing country code becomes an empty string before the header text lookup.
        String countryCode = locationDataRepository.getCountryCode() != null ? locationDataRepository.getCountryCode() : "";

        String headerText = resourcesUserAddressesWrapper.getHeaderText(countryCode);

        view.loadSearchNewAddressText(headerText);
    }

    private void setAddressAdapter() {
        // Reads the addresses from the repository each time, so it reflects whatever was last
        // stored there.
        if (userHasAddresses()) {
            view.setListAdapter(getSession());
        } else {
            view.hideAddressesList();
        }
    }

    @Override
    public void dropView() {
        getTaskScheduler().clear();
        view = null;
    }

    private boolean userHasAddresses() {
        return locationDataRepository.getMyLocations() != null && !locationDataRepository.getMyLocations().isEmpty();
    }

    @Override
    public void init() {
        loadSearchNewAddressText();
        executeCitiesTask();

        // Addresses already in the repository skip the network request entirely.
        if (userHasAddresses()) {
            setAddressAdapter();
        } else {
            executeLocationsTask();
        }
    }

    @Override
    public void onAddressClick(Address item, final int position) {
        // tracking
        trackingUserAddressesWrapper.trackAddressSelected(getSession(), item, position);

        // Starts address-submission tracking when the address is not validated or its latitude or
        // longitude is missing, zero or not a number. For example, a validated address with
        // latitude "0.0" still starts it.
        if ((item != null && !item.isValidated() || !hasAddressLatitude(item) || !hasAddressLongitude(item))) {
            // Send Tracking Start
            locationTrackingManager.trackAddressSubmittedStarted(getSession(), item, FormType.NOT_SET);
        }

        // Map confirmation runs whether or not submission tracking was started.
        addressClick(item);
    }

    @Override
    public void onCancelOptionClick() {
        trackingUserAddressesWrapper.headerLocationOptionClicked(HeaderLocationActions.CANCEL);
        view.onCancelOptionClick();
    }

    @Override
    public void onErrorCities() {
        view.showDialogError();
    }

    @Override
    public void onErrorLocations() {
        view.showDialogError();
    }

    @Override
    public void onGpsOptionClick() {
        trackingUserAddressesWrapper.headerLocationOptionClicked(HeaderLocationActions.GPS);

        view.onGpsOptionClick();
    }

    @Override
    public void onManualAddressOptionClick() {
        trackingUserAddressesWrapper.headerLocationOptionClicked(HeaderLocationActions.MANUAL_ADDRESS);

        // The stored preference decides between area search and address search.
        if (resourcesUserAddressesWrapper.getPreferencesSearchForArea()) {
            view.onSearchByAreaClick(locationDataRepository.getSelectedCountry(), locationDataRepository.getSelectedCity());
        } else {
            view.onSearchByAddressClick();
        }
    }

    @Override
    public void onNewAddress() {
        setAddressAdapter();
    }

    @Override
    public void onSuccessCities(UserAddressesCitiesTask.ResponseValue response) {
        // Uses the repository's country id at the time the reply arrives, not the id in the
        // request. The same cities are then also saved for the selected country.
        countryRepository.saveCitiesWithinAvailableCountry(
            locationDataRepository.getCountryId(),
            response.getCities());

        countryRepository.saveCitiesWithinSelectedCountry(response.getCities());
    }

    @Override
    public void onSuccessLocations(UserAddressesLocationsTask.ResponseValue response) {
        // The addresses are copied into a new ArrayList before storing, so the repository does not
        // hold the response's own list. The list is refreshed afterwards.
        locationDataRepository.setMyLocations(new ArrayList<>(response.getAddresses()));
        setAddressAdapter();
    }

    @Override
    public void processUnavailableError() {
        view.processUnavailableError();
    }

    @Override
    public void start(LocationHeaderExpandedContract.View v) {
        this.view = v;
    }
}
