/*
 * Recently searched addresses as domain entities: read by id, listed, searched by query text,
 * removed and saved. Reads and searches answer a Result.
 */
package com.renretix.location_core.services.repositories

import com.renretix.location_core.businesslogic.entities.RecentlySearchedAddress
import com.renretix.location_core.utils.wrappers.Result

interface RecentlySearchedAddressRepository {
    suspend fun getById(id: String): Result<RecentlySearchedAddress>
    suspend fun getList(): Result<List<RecentlySearchedAddress>>
    suspend fun remove(id: String)
    suspend fun save(searchedAddress: RecentlySearchedAddress)
    suspend fun search(query: String): Result<List<RecentlySearchedAddress>>
}
