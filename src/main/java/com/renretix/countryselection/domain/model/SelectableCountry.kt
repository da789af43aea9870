/*
 * Wraps a Country, reading code, id and name from it on each access, with a mutable flagUrl set
 * later. Because flagUrl is not a constructor property, equals and hashCode ignore it.
 */
package com.renretix.countryselection.domain.model

import com.renretix.models.models.location.Country

data class SelectableCountry(private val country: Country) {
    val code get() = country.code
    val id get() = country.id
    val name get() = country.name

    var flagUrl: String? = null

    @Deprecated("avoid use, don't break encapsulation")
    val legacyCountry: Country = country
}
