/*
 * Fetches the signed-in user's saved addresses for one country and stores them in the location
 * repository before telling the callback. execute saves the request and callback in the Task base
 * fields. It then asks the addresses connection manager for that country's locations and returns
 * the Disposable, so the caller can cancel the request. The wrapped callback turns a network
 * failure, or a reply with no address list, into onAddressesFail. Only on a usable list does it
 * write the repository and then call onAddressesSuccess, so a listener that reads the repository
 * on success already sees the new addresses.
 */
package com.renretix.presenters.search;

import com.renretix.models.location.repositories.LocationDataRepository;
import com.renretix.models.models.Session;
import com.renretix.models.models.location.Country;
import com.renretix.location_core.services.dtos.GetSavedAddressResult;
import com.renretix.presenters.base.Task;
import com.renretix.presenters.search.callbacks.GetUserAddressesTaskCallback;
import com.renretix.services.core.connection.ConnectionCallback;
import com.renretix.services.core.connection.ConnectionCallbackWrapper;
import com.renretix.services.core.connection.ConnectionError;
import com.renretix.services.core.connection.ConnectionManagerProvider;
import com.renretix.services.usermanager.AddressesConnectionManager;

import io.reactivex.disposables.Disposable;

public class GetUserAddressesTask extends Task<GetUserAddressesTask.RequestValues, GetUserAddressesTaskCallback> {

    private AddressesConnectionManager connectionManager;
    private LocationDataRepository locationDataRepository;

    public GetUserAddressesTask(ConnectionManagerProvider connectionManagerProvider, LocationDataRepository locationDataRepository) {
        connectionManager = connectionManagerProvider.getAddressesConnectionManager();
        this.locationDataRepository = locationDataRepository;
    }

    /**
     * Builds the connection callback for one execute call; it captures both the task callback and
     * the repository.
     */
    private ConnectionCallback<GetSavedAddressResult> getLocationsCallback(final GetUserAddressesTaskCallback callback) {
        return new ConnectionCallbackWrapper<GetSavedAddressResult>(callback) {
            @Override
            public void serviceDidFail(ConnectionError error) {
                callback.onAddressesFail();
            }

            @Override
            public void serviceDidSuccess(GetSavedAddressResult result) {
                // A successful reply with a null address list is handled as a failure, so
                // setMyLocations is never given null; an empty list still counts as success.
                if (result.getAddress() == null) {
                    callback.onAddressesFail();
                } else {
                    // The repository is written before the success call, because the success
                    // callback carries no data and listeners must read the addresses from the
                    // repository.
                    locationDataRepository.setMyLocations(result.getAddress());
                    callback.onAddressesSuccess();
                }
            }
        };//ConnectionCallbackWrapper
    }

    @Override
    public Disposable execute(final RequestValues requestValues, final GetUserAddressesTaskCallback callback) {
        this.requestValues = requestValues;
        this.callback = callback;

        // Only the country id goes to the request; this method does not read the session held in
        // RequestValues.
        return connectionManager.invokeUserLocations(requestValues.getCountry().getId(), getLocationsCallback(callback));
    }

    public static class RequestValues extends Task.RequestValues {

        private Session session;
        private Country country;

        public RequestValues(final Session session, final Country country) {
            this.session = session;
            this.country = country;
        }

        public Country getCountry() {
            return country;
        }

        public Session getSession() {
            return session;
        }
    }

}//GetUserAddressesTask
