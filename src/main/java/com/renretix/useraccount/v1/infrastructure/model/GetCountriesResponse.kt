/*
 * Gson shape of the countries answer. When the field is absent, the list stays empty.
 */
package com.renretix.useraccount.v1.infrastructure.model

import com.google.gson.annotations.SerializedName
import com.renretix.useraccount.v1.domain.model.Country

data class GetCountriesResponse(@SerializedName("countries") val countries: List<Country> = emptyList())
