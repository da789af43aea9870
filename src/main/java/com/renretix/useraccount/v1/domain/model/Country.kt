package com.renretix.useraccount.v1.domain.model

import java.io.Serializable

/**
 * A country the phone number can belong to, as the countries configuration lists it; [flagUrl] is
 * filled in by GetCountriesConfiguration.
 */
data class Country(
    val id: Long,
    val code: String?,
    val name: String?,
    val phonePrefix: String?,
    val phonePlaceholder: String?
) : Serializable {
    var flagUrl: String? = null
}
