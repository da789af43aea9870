package com.renretix.listadapters.selectcity.viewmodel

/** The letter row above the cities whose names start with it. */
class IndexViewModel(val index: String) : CityViewModel()
