package com.renretix.listadapters.selectcity.viewmodel

import com.renretix.models.models.location.Country

/** The header row with the country the cities belong to. */
class CountryHeaderViewModel(val country: Country) : CityViewModel()
