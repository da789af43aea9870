/*
 * Local storage of recently searched addresses as DTOs: one can be read by id, removed by id or
 * saved, and all of them can be read as a list.
 */
package com.renretix.location_core.services.datasoruce

import com.renretix.location_core.services.dtos.RecentlySearchedAddressDto

interface RecentlySearchedAddressLocalDataSource {
    suspend fun getById(id: String): RecentlySearchedAddressDto?
    suspend fun getList(): MutableList<RecentlySearchedAddressDto>?
    suspend fun remove(id: String)
    suspend fun save(searchedAddress: RecentlySearchedAddressDto)
}
