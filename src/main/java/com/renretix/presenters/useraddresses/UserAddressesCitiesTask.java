/*
 * Fetches the cities for a country id and hands them to the callback without storing them; saving
 * them is left to the callback. execute stores the request and callback, calls invokeCities with
 * the country id and returns the Disposable for cancelling. Unlike GetCitiesTask, this is a plain
 * Task. A failure only calls onErrorCities, with no error configuration or task to retry, and the
 * response carries just the cities, without the country they belong to.
 */
package com.renretix.presenters.useraddresses;

import com.renretix.location_core.services.repositories.CountryRepository;
import com.renretix.models.location.repositories.LocationDataRepository;
import com.renretix.models.models.Session;
import com.renretix.models.models.location.City;
import com.renretix.models.results.GetCitiesResult;
import com.renretix.presenters.base.Task;
import com.renretix.presenters.useraddresses.callbacks.UserAddressesCitiesTaskCallback;
import com.renretix.services.citymanager.CitiesConnectionManager;
import com.renretix.services.core.connection.ConnectionCallback;
import com.renretix.services.core.connection.ConnectionCallbackWrapper;
import com.renretix.services.core.connection.ConnectionError;
import com.renretix.services.core.connection.ConnectionManagerProvider;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class UserAddressesCitiesTask extends Task<UserAddressesCitiesTask.RequestValues, UserAddressesCitiesTaskCallback> {

    private CitiesConnectionManager connectionManager;

    private LocationDataRepository locationDataRepository;

    private CountryRepository countryRepository;

    public UserAddressesCitiesTask(ConnectionManagerProvider connectionManagerProvider, LocationDataRepository locationDataRepository, CountryRepository countryRepository) {
        connectionManager = connectionManagerProvider.getCitiesConnectionManager();
        this.locationDataRepository = locationDataRepository;
        this.countryRepository = countryRepository;
    }

    private ConnectionCallback<GetCitiesResult> getCitiesCallback(final Session session, final UserAddressesCitiesTaskCallback callback) {
        return new ConnectionCallbackWrapper<GetCitiesResult>(callback) {
            @Override
            public void serviceDidFail(ConnectionError error) {
                // The connection error is not passed on; the callback learns only that the cities
                // request failed.
                callback.onErrorCities();
            }

            @Override
            public void serviceDidSuccess(GetCitiesResult result) {

                // The reply's city list is handed over as is: ResponseValue keeps the same list
                // reference.
                ResponseValue citiesResponse = new ResponseValue(result.getCities());
                callback.onSuccessCities(citiesResponse);
            }
        };
    }

    @Override
    public Disposable execute(final RequestValues requestValues, final UserAddressesCitiesTaskCallback callback) {
        this.requestValues = requestValues;
        this.callback = callback;

        // RequestValues' private fields are read directly, which Java allows because the class is
        // nested in this one.
        return connectionManager.invokeCities(requestValues.countryId, getCitiesCallback(requestValues.session, callback));
    }

    public static class RequestValues extends Task.RequestValues {
        private Session session;
        private Long countryId;

        public RequestValues(Session session, Long countryId) {
            this.session = session;
            this.countryId = countryId;
        }
    }//RequestValues

    /**
     * Holds only the cities, so a receiver that needs the country must take it from its own state,
     * as the presenter does with the repository's country id.
     */
    public static class ResponseValue extends Task.ResponseValue {
        private ArrayList<City> cities;

        public ResponseValue(ArrayList<City> cities) {
            this.cities = cities;
        }

        public ArrayList<City> getCities() {
            return cities;
        }
    }
}//UserAddressesCitiesTask
