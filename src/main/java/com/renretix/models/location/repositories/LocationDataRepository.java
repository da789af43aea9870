/*
 * Besides the getter and setter pairs, it has read-only values: the country id, code and name,
 * city name, currency, current point and current coordinates. Being a LocationChangeNotifier as
 * well, one object both holds the location and offers the notify calls and notification flow, next
 * to its own changes flow.
 */
package com.renretix.models.location.repositories;

import com.renretix.models.enums.LocationMethod;
import com.renretix.models.enums.SearchType;
import com.renretix.models.location.event.LocationChanged;
import com.renretix.models.models.location.Address;
import com.renretix.models.models.location.Area;
import com.renretix.models.models.location.City;
import com.renretix.models.models.location.Coordinates;
import com.renretix.models.models.location.Country;
import com.renretix.models.models.location.Street;

import java.util.List;
import java.util.Map;

import kotlinx.coroutines.flow.Flow;

/**
 * The user's location: the selected country and city, the chosen point (current location, saved
 * address, typed street or area) and the saved addresses; changes are told through
 * {@link LocationChangeNotifier}. Callers read it both as properties and through its getters.
 */
public interface LocationDataRepository extends LocationChangeNotifier {
    /**
     * Returned as a primitive, so callers never get null here, unlike getSelectedCountry.
     */
    long getCountryId();

    String getCityName();

    String getCountryCode();

    String getCountryName();

    String getCurrentPoint();

    /**
     * The getter and setter keep the spelling lastSearchTpe, matching the data source's property
     * name.
     */
    SearchType getLastSearchTpe();

    void setLastSearchTpe(SearchType searchType);

    double getLatitude();

    void setLatitude(double latitude);

    int getAreaId();

    void setAreaId(int areaId);

    double getLongitude();

    void setLongitude(double longitude);

    /**
     * Separate from getLatitude and getLongitude, which have setters; these and
     * getCurrentCoordinates are read-only.
     */
    double getCurrentLatitude();

    double getCurrentLongitude();

    Coordinates getCurrentCoordinates();

    Address getHomeAddress();

    void setHomeAddress(Address address);

    Address getTemporaryAddress();

    void setTemporaryAddress(Address address);

    Street getEnteredStreet();

    void setEnteredStreet(Street street);

    Area getSearchArea();

    void setSearchArea(Area area);

    City getSelectedCity();

    void setSelectedCity(City city);

    Area getSelectedArea();

    void setSelectedArea(Area area);

    String getCurrency();

    Map<Long, Country> getAvailableCountries();

    void setAvailableCountries(Map<Long, Country> countries);

    String[] getCountriesEnableSMS();

    void setCountriesEnableSMS(String[] codes);

    String[] getCountryEnableExitPoll();

    void setCountryEnableExitPoll(String[] codes);

    String[] getCountryOptionalReviewComments();

    void setCountryOptionalReviewComments(String[] codes);

    LocationMethod getCurrentLocationMethod();

    List<Address> getMyLocations();

    Country getSelectedCountry();

    /**
     * A flow of LocationChanged declared alongside the inherited getNotificationFlow, which has
     * the same element type.
     */
    Flow<LocationChanged> getLocationChangesFlow();

    boolean hasPoint();

    /**
     * Takes a single Address, in contrast to setMyLocations, which sets the whole list.
     */
    void replaceMyLocation(Address address);

    void setCurrentLocationMethod(LocationMethod locationMethod);

    void setMyLocations(List<Address> myLocations);

    void setSelectedCountry(Country country);

    void clean();
}
