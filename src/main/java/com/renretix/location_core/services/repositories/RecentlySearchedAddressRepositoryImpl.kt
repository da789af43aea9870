/*
 * Keeps recently searched addresses in a local data source and converts between stored DTOs and
 * RecentlySearchedAddress entities at each call. Reads, saves and removals pass straight through
 * to the data source, while search loads the whole list and filters it in memory by a
 * case-insensitive substring match. A missing list is treated as empty, and only getById reports a
 * Failure.
 */
package com.renretix.location_core.services.repositories

import com.renretix.location_core.businesslogic.entities.RecentlySearchedAddress
import com.renretix.location_core.extensions.toDto
import com.renretix.location_core.extensions.toEntity
import com.renretix.location_core.services.datasoruce.RecentlySearchedAddressLocalDataSource
import com.renretix.location_core.utils.wrappers.Result
import com.renretix.models.extensions.stripAccents
import com.renretix.models.extensions.toLowerDefault

internal class RecentlySearchedAddressRepositoryImpl(
    private val dataSource: RecentlySearchedAddressLocalDataSource
): RecentlySearchedAddressRepository {
    private fun filterText(
        text: String,
        filter: String
    ): Boolean {
        // Both sides are trimmed and lowercased, so text "Main St" with filter " main " becomes
        // "main st" containing "main", which is true.
        val normalizeFilter = text.trim().toLowerDefault().stripAccents()
        val normalizeTextFilter = filter.toLowerDefault().trim().stripAccents()
        return normalizeFilter.contains(normalizeTextFilter)
    }

    private fun performFilteringAddresses(addresses: List<RecentlySearchedAddress>, filter: String): List<RecentlySearchedAddress> {

        // A filter of only spaces is not empty, but after trimming it becomes "", which every
        // string contains, so it also returns all addresses.
        return if (filter.isEmpty()) {
            addresses
        } else {
            addresses.filter {
                filterText(it.toDoorNumberAddressString(), filter)
            }
        }
    }


    override suspend fun getById(id: String): Result<RecentlySearchedAddress> {
        // A null from the data source becomes a Failure, not an exception.
        return dataSource.getById(id)?.let {
            Result.Success(it.toEntity())
        } ?: Result.Failure()
    }

    override suspend fun getList(): Result<List<RecentlySearchedAddress>> {
        // A null list from the data source is returned as Success with an empty list, so this
        // never fails.
        return Result.Success(dataSource.getList()?.map { it.toEntity() } ?: listOf())
    }

    override suspend fun remove(id: String) {
        dataSource.remove(id)
    }

    override suspend fun save(searchedAddress: RecentlySearchedAddress) {
        dataSource.save(searchedAddress.toDto())
    }

    override suspend fun search(query: String): Result<List<RecentlySearchedAddress>> {
        // The whole stored list is loaded and converted before filtering.
        val result = performFilteringAddresses(dataSource.getList()?.map { it.toEntity() } ?: listOf(), query)
        return Result.Success(result)
    }
}
