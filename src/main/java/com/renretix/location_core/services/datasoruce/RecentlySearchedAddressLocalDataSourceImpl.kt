/*
 * Keeps a short most-recent-first history of searched addresses in LocationCorePreferences. Each
 * write reads the whole stored list, copies it into a new mutable list, changes the copy and saves
 * the full list back. save moves an entry with an existing id to the front, or drops the oldest
 * entry when MAX_SIZE_REPO items are already stored; remove deletes by id.
 */
package com.renretix.location_core.services.datasoruce

import com.renretix.location_core.services.cache.LocationCorePreferences
import com.renretix.location_core.services.dtos.RecentlySearchedAddressDto
import com.renretix.location_core.utils.SystemDateTime

internal class RecentlySearchedAddressLocalDataSourceImpl(
    private val locationCorePreferences: LocationCorePreferences,
    private val systemDateTime: SystemDateTime,
) : RecentlySearchedAddressLocalDataSource {
    /**
     * Keeps ids unique and the list capped: with [A, B, C] stored, saving D drops C to give [D, A,
     * B], while saving B again gives [B, A, C] without dropping anything.
     */
    private fun addOrUpdateSearchedAddresses(
        myLocations: MutableList<RecentlySearchedAddressDto>,
        searchedAddress: RecentlySearchedAddressDto,
    ) {
        val idx = myLocations.indexOfFirst { it.id == searchedAddress.id }

        if (idx >= 0) {
            myLocations.removeAt(idx)
        } else if (myLocations.size >= MAX_SIZE_REPO) {
            myLocations.removeLast()
        }

        // The passed object itself is mutated, so the caller's instance also gets the new creation
        // date.
        searchedAddress.creationDate = systemDateTime.now()
        myLocations.add(0, searchedAddress)
    }

    override suspend fun getById(id: String): RecentlySearchedAddressDto? {
        val recentlySearchedAddresses = locationCorePreferences.getRecentlySearchedAddresses()
            ?: return null
        return recentlySearchedAddresses.firstOrNull { it.id == id }
    }

    override suspend fun getList(): MutableList<RecentlySearchedAddressDto>? {
        return locationCorePreferences.getRecentlySearchedAddresses()?.toMutableList()
    }

    override suspend fun remove(id: String) {
        val recentlySearchedAddresses = locationCorePreferences.getRecentlySearchedAddresses()
        val list = mutableListOf<RecentlySearchedAddressDto>();
        // A missing stored list counts as empty, so remove still writes an empty list back.
        list.addAll(recentlySearchedAddresses ?: emptyList())
        val indexOfId = list.indexOfFirst { it.id == id }
        if (indexOfId >= 0) {
            list.removeAt(indexOfId)
        }
        locationCorePreferences.saveRecentlySearchedAddresses(list)
    }

    override suspend fun save(searchedAddress: RecentlySearchedAddressDto) {
        val recentlySearchedAddresses = locationCorePreferences.getRecentlySearchedAddresses()
        val list = mutableListOf<RecentlySearchedAddressDto>();
        list.addAll(recentlySearchedAddresses ?: emptyList())
        addOrUpdateSearchedAddresses(list, searchedAddress)
        locationCorePreferences.saveRecentlySearchedAddresses(list)
    }

    companion object {
        private const val MAX_SIZE_REPO = 3
    }
}
