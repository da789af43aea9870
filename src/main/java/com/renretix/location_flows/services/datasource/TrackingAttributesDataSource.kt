/*
 * Suspend accessors for a tracking origin string and a counter of autocomplete uses.
 */
package com.renretix.location_flows.services.datasource

interface TrackingAttributesDataSource {
    suspend fun getOrigin(): String?
    suspend fun setOrigin(origin: String)
    suspend fun incrementAutocompleteQuantity()
    suspend fun resetAutocompleteQuantityValue()
    suspend fun getAutocompleteQuantityValue(): Int?
}
