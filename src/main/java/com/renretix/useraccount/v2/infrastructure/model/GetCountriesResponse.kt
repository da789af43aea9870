/*
 * Gson reads the countries array straight into domain Country objects, whose fields other than id
 * are nullable.
 */
package com.renretix.useraccount.v2.infrastructure.model

import com.google.gson.annotations.SerializedName
import com.renretix.useraccount.v2.domain.model.Country

data class GetCountriesResponse(@SerializedName("countries") val countries: List<Country>)
