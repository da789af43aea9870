/*
 * Exposes the browsing location's city and country; getters read it and saveCountry is the only
 * write.
 */
package com.renretix.commons.properties;

import androidx.annotation.Nullable;

import com.renretix.models.models.location.City;
import com.renretix.models.models.location.Country;

/**
 * The country and city the user is browsing in.
 */
public interface SessionProperties {

    @Nullable
    City getCity();

    @Nullable
    String getCityName();

    @Nullable
    String getCountryCode();

    /**
     * A primitive long, so an unknown country cannot show as null here.
     */
    long getCountryId();

    @Nullable
    String getCountryName();

    void saveCountry(Country country);
}
