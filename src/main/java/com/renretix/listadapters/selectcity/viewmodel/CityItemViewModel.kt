package com.renretix.listadapters.selectcity.viewmodel

import com.renretix.models.models.location.City

/** A city row. */
class CityItemViewModel(val city: City) : CityViewModel()
