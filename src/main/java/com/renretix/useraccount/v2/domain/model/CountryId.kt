package com.renretix.useraccount.v2.domain.model

/**
 * The id of the country the user logs in or registers in.
 */
data class CountryId(val id: Long)
