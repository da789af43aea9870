package com.renretix.listadapters.selectcity

import com.renretix.models.models.location.City
import com.renretix.models.models.location.Country

/** What the city picker's rows report: a city picked, or the country's header tapped. */
interface SelectCityCallback {
    fun onCityClick(city: City)

    fun onHeaderClick(country: Country)
}
