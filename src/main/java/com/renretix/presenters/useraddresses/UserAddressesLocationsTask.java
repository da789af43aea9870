/*
 * Loads the logged user's saved addresses for one country id through the addresses connection
 * manager and reports them to a UserAddressesLocationsTaskCallback. execute keeps the request and
 * callback on the Task fields, then starts the call with a callback wrapper built for that call.
 * On success the result's address list is wrapped in a ResponseValue; on failure only
 * onErrorLocations is called. The Disposable returned by the connection manager goes back to the
 * caller, which holds it for the running request.
 */
package com.renretix.presenters.useraddresses;

import com.renretix.location_core.services.dtos.GetSavedAddressResult;
import com.renretix.models.models.location.Address;
import com.renretix.presenters.base.Task;
import com.renretix.presenters.useraddresses.callbacks.UserAddressesLocationsTaskCallback;
import com.renretix.services.core.connection.ConnectionCallback;
import com.renretix.services.core.connection.ConnectionCallbackWrapper;
import com.renretix.services.core.connection.ConnectionError;
import com.renretix.services.core.connection.ConnectionManagerProvider;
import com.renretix.services.usermanager.AddressesConnectionManager;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * Task that loads the logged user's saved addresses for a country id and passes them to the
 * callback as received; like UserAddressesCitiesTask it stores nothing.
 */
public class UserAddressesLocationsTask extends Task<UserAddressesLocationsTask.RequestValues, UserAddressesLocationsTaskCallback> {

    /**
     * Taken once from the provider in the constructor, so every execute on this task goes through
     * the same manager.
     */
    private AddressesConnectionManager connectionManager;

    public UserAddressesLocationsTask(ConnectionManagerProvider connectionManagerProvider) {
        connectionManager = connectionManagerProvider.getAddressesConnectionManager();
    }

    /**
     * A new wrapper is built on each execute and bound to that call's callback, so results go to
     * the callback passed in, not to the field that execute also sets.
     */
    private ConnectionCallback<GetSavedAddressResult> getLocationsCallback(final UserAddressesLocationsTaskCallback callback) {
        return new ConnectionCallbackWrapper<GetSavedAddressResult>(callback) {
            @Override
            public void serviceDidFail(ConnectionError error) {
                // The ConnectionError is dropped here, so the callback learns only that the load
                // failed, with no cause.
                callback.onErrorLocations();
            }

            @Override
            public void serviceDidSuccess(GetSavedAddressResult result) {
                // ResponseValue keeps the list that getAddress returns as is, with no filtering,
                // so an empty list reaches onSuccessLocations unchanged.
                callback.onSuccessLocations(new ResponseValue(result.getAddress()));
            }
        };
    }

    @Override
    public Disposable execute(final RequestValues requestValues, final UserAddressesLocationsTaskCallback callback) {
        this.requestValues = requestValues;
        this.callback = callback;

        // countryId is passed to the manager unchecked; it is a nullable Long.
        return connectionManager.invokeUserLocations(requestValues.countryId, getLocationsCallback(callback));
    }

    public static class RequestValues extends Task.RequestValues {
        private Long countryId;

        public RequestValues(Long countryId) {
            this.countryId = countryId;
        }
    }

    public static class ResponseValue extends Task.ResponseValue {
        private List<Address> addresses;

        public ResponseValue(List<Address> addresses) {
            this.addresses = addresses;
        }

        public List<Address> getAddresses() {
            return addresses;
        }
    }
}
