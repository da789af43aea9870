package com.renretix.listadapters.selectcity.viewmodel

/** A row of the city picker: the country's header, a letter of the index, or a city. */
abstract class CityViewModel
