/*
 * Holds the origin and the autocomplete counter in memory for the life of one instance. The
 * counter is an AtomicInteger, so concurrent increments are not lost, while origin is a plain
 * field.
 */
package com.renretix.location_flows.services.datasource

import java.util.concurrent.atomic.AtomicInteger

internal class TrackingAttributesDataSourceImpl : TrackingAttributesDataSource {

    private var origin: String? = null
    private val autocompleteQuantity = AtomicInteger(0)

    /**
     * Narrows the interface's nullable Int to a non-null Int; it returns 0 before any increment
     * and after a reset.
     */
    override suspend fun getAutocompleteQuantityValue(): Int = autocompleteQuantity.get()

    override suspend fun getOrigin(): String? = origin

    override suspend fun incrementAutocompleteQuantity() {
        autocompleteQuantity.incrementAndGet()
    }

    override suspend fun resetAutocompleteQuantityValue() {
        autocompleteQuantity.set(0)
    }

    override suspend fun setOrigin(origin: String) {
        this.origin = origin
    }

}
