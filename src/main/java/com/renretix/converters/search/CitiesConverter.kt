/*
 * Builds the flat row list for a city picker. The list holds one country header, then the cities
 * ordered by index letter, with an index row before each run of cities that share a letter.
 * getCityViewModels sorts the caller's list before addCities walks it, and addCities relies on
 * that order to emit each letter only once.
 */
package com.renretix.converters.search

import com.renretix.listadapters.selectcity.viewmodel.CityItemViewModel
import com.renretix.listadapters.selectcity.viewmodel.CityViewModel
import com.renretix.listadapters.selectcity.viewmodel.CountryHeaderViewModel
import com.renretix.listadapters.selectcity.viewmodel.IndexViewModel
import com.renretix.models.extensions.empty
import com.renretix.models.models.location.City
import com.renretix.models.models.location.Country

class CitiesConverter {

    private fun addCities(list: MutableList<CityViewModel>, cities: List<City>) {
        // Holds the previous city's letter, so letters A, A, B produce index A, city, city, index
        // B, city.
        var lastIndex: String = String.empty()
        cities.forEach {
            if (it.indexLetter == lastIndex) {
                addCity(list, it)
            } else {
                lastIndex = it.indexLetter
                addIndexLetter(list, lastIndex)
                addCity(list, it)
            }
        }
    }

    private fun addCity(list: MutableList<CityViewModel>, city: City) {
        list.add(CityItemViewModel(city))
    }

    private fun addCountryHeader(list: MutableList<CityViewModel>, country: Country) {
        list.add(CountryHeaderViewModel(country))
    }

    private fun addIndexLetter(list: MutableList<CityViewModel>, index: String) {
        list.add(IndexViewModel(index))
    }

    fun getCityViewModels(country: Country, cities: MutableList<City>): List<CityViewModel> {
        val list = mutableListOf<CityViewModel>()
        // Sorts the given list in place so cities sharing an index letter end up together
        cities.sortWith(Comparator { first, second -> first.indexLetter.compareTo(second.indexLetter) })
        // The header goes first, ahead of every index row.
        addCountryHeader(list, country)
        addCities(list, cities)
        return list
    }
}
