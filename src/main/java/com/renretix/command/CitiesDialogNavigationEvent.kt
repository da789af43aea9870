/*
 * Pairs a selected city, which may be null, with the list of cities.
 */
package com.renretix.command

import com.renretix.models.models.location.City

class CitiesDialogNavigationEvent(val selectedCity: City?, val cities: List<City>)
