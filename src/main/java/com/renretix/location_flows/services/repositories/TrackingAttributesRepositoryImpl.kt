/*
 * Passes each tracking-attribute call straight to the data source, turning missing stored values
 * into defaults so callers get non-null results.
 */
package com.renretix.location_flows.services.repositories

import com.renretix.location_flows.services.datasource.TrackingAttributesDataSource

internal class TrackingAttributesRepositoryImpl(private val trackingAttributesDataSource: TrackingAttributesDataSource) : TrackingAttributesRepository {
    override suspend fun incrementAutocompleteQuantityValue() = trackingAttributesDataSource.incrementAutocompleteQuantity()
    /**
     * A count the data source doesn't have reads as 0, e.g. before any increment.
     */
    override suspend fun getAutocompleteQuantityValue(): Int = trackingAttributesDataSource.getAutocompleteQuantityValue() ?: 0
    override suspend fun resetAutocompleteQuantityValue() = trackingAttributesDataSource.resetAutocompleteQuantityValue()
    /**
     * A missing origin is returned as an empty string rather than null.
     */
    override suspend fun getOrigin(): String = trackingAttributesDataSource.getOrigin().orEmpty()
    override suspend fun setOrigin(origin: String) {
        trackingAttributesDataSource.setOrigin(origin)
    }
}
