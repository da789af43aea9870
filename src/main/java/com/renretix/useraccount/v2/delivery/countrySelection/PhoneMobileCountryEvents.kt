/*
 * Contract for handing over a selected country: publish sends one, and observable streams them.
 */
package com.renretix.useraccount.v2.delivery.countrySelection

import com.renretix.useraccount.v2.domain.model.SelectableCountry
import io.reactivex.Observable

interface PhoneMobileCountryEvents {
    fun publish(selectedCountry: SelectableCountry)
    val observable: Observable<SelectableCountry>
}
