/*
 * Suspend operations for an autocomplete count and an origin string kept as tracking attributes.
 */
package com.renretix.location_flows.services.repositories

internal interface TrackingAttributesRepository {
    suspend fun incrementAutocompleteQuantityValue()
    suspend fun getAutocompleteQuantityValue(): Int
    suspend fun resetAutocompleteQuantityValue()
    suspend fun getOrigin(): String
    suspend fun setOrigin(origin: String)
}
