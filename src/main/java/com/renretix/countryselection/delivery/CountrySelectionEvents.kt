package com.renretix.countryselection.delivery

import com.renretix.countryselection.domain.model.SelectableCountry
import io.reactivex.Observable

interface CountrySelectionEvents {
    fun getObservable(): Observable<SelectableCountry>
    fun publish(selectedCountry: SelectableCountry)
}
