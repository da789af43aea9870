package com.renretix.raf.domain.entities

/**
 * The refer-a-friend service: the advocate (the user who refers friends) of a country.
 */
interface RafService {
    suspend fun getAdvocateInfo(countryCode: String): Advocate
}
