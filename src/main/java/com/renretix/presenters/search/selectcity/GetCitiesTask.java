/*
 * Loads one country's cities over the network, saves them in the country repository under that
 * country, and returns them, paired with the country, to the callback. execute stores the request
 * values and callback in the base-class fields, then starts the cities request and returns its
 * Disposable. As a RetriableTask, a network failure hands the callback a NETWORK_ERROR dialog
 * configuration together with this task. On success the cities are saved first and the response is
 * sent after that. Both steps read the requestValues field, so they use whatever the latest
 * execute call stored.
 */
package com.renretix.presenters.search.selectcity;

import com.renretix.location_core.services.repositories.CountryRepository;
import com.renretix.models.location.repositories.LocationDataRepository;
import com.renretix.models.models.Session;
import com.renretix.models.models.location.City;
import com.renretix.models.models.location.Country;
import com.renretix.models.results.GetCitiesResult;
import com.renretix.presenters.base.ErrorDialogConfiguration;
import com.renretix.presenters.base.RetriableTask;
import com.renretix.presenters.base.Task;
import com.renretix.presenters.search.callbacks.GetCitiesTaskCallback;
import com.renretix.services.citymanager.CitiesConnectionManager;
import com.renretix.services.core.connection.ConnectionCallback;
import com.renretix.services.core.connection.ConnectionCallbackWrapper;
import com.renretix.services.core.connection.ConnectionError;
import com.renretix.services.core.connection.ConnectionManagerProvider;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class GetCitiesTask extends RetriableTask<GetCitiesTask.RequestValues, GetCitiesTaskCallback> {

    private CitiesConnectionManager connectionManager;

    private LocationDataRepository locationDataRepository;

    private CountryRepository countryRepository;

    public GetCitiesTask(final ConnectionManagerProvider connectionManagerProvider, final LocationDataRepository locationDataRepository, final CountryRepository countryRepository) {
        connectionManager = connectionManagerProvider.getCitiesConnectionManager();
        this.locationDataRepository = locationDataRepository;
        this.countryRepository = countryRepository;
    }

    private ConnectionCallback<GetCitiesResult> getCitiesCallback(final Session session, final GetCitiesTaskCallback callback) {
        return new ConnectionCallbackWrapper<GetCitiesResult>(callback) {
            @Override
            public void serviceDidFail(ConnectionError error) {
                // Passes this task along with the network-error dialog configuration, so the
                // callback side gets the RetriableTask it can run again.
                callback.onError(ErrorDialogConfiguration.NETWORK_ERROR, GetCitiesTask.this);
            }

            @Override
            public void serviceDidSuccess(GetCitiesResult result) {
                // Saving comes before the callback, so a listener that reads the country
                // repository on success finds the cities already stored.
                onSuccessCities(result.getCities());

                // The country comes from the requestValues field rather than from the reply; if
                // execute ran again before this reply arrived, the newer request's country is
                // used.
                ResponseValue citiesResponse = new ResponseValue(requestValues.getCountry(), result.getCities());

                callback.onCitiesSuccess(citiesResponse);
            }
        };
    }

    /**
     * Saves the received cities under the requested country
     *
     * @param cities
     */
    private void onSuccessCities(final ArrayList<City> cities) {
        // The country id comes from the requestValues field stored by execute, so this must only
        // run after execute.
        countryRepository.saveCitiesWithinAvailableCountry(requestValues.getCountry().getId(), cities);
    }

    @Override
    public Disposable execute(final RequestValues requestValues, final GetCitiesTaskCallback callback) {
        this.requestValues = requestValues;
        this.callback = callback;

        // The callback is built per call, and the request carries only the country id.
        return connectionManager.invokeCities(requestValues.getCountry().getId(), getCitiesCallback(requestValues.session, callback));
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
    }//RequestValues

    /**
     * Pairs the cities with the country they were requested for, so the receiver does not have to
     * track which request this reply answers.
     */
    public static class ResponseValue extends Task.ResponseValue {

        private List<City> cities;
        private Country country;

        public ResponseValue(final Country forCountry, final List<City> cities) {
            this.cities = cities;
            this.country = forCountry;
        }

        public List<City> getCities() {
            return cities;
        }

        public Country getCountry() {
            return country;
        }
    }
}//GetCitiesTask
