package com.renretix.listadapters.selectcountry;

import com.renretix.models.models.location.Country;

/**
 * Who hears which country row of the country picker was tapped.
 */
public interface SelectCountryCallback {

    void onSelectCountryClick(Country country);
}
