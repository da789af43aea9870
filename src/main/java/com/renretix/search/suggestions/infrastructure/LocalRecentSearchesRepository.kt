/*
 * Stores recent searches through a callback-based database, scoped by the session user. findBy
 * suspends until getItems delivers rows for that user and business type, then maps each row to a
 * RecentSearch, using empty text when a row's text is null. put looks the text up for the user,
 * then inserts either the found row with a fresh date or a new row built from the given values.
 */
package com.renretix.search.suggestions.infrastructure

import com.renretix.models.models.db.RecentlySearchText
import com.renretix.models.session.interfaces.SessionDataRepository
import com.renretix.search.suggestions.domain.model.BusinessType
import com.renretix.search.suggestions.domain.model.RecentSearch
import com.renretix.search.suggestions.domain.service.RecentSearchesRepository
import com.renretix.servicecore.repositories.RecentlySearchRepository
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class LocalRecentSearchesRepository(
    private val dataBase: RecentlySearchRepository,
    private val sessionDataRepository: SessionDataRepository,
    private val clock: Clock,
) : RecentSearchesRepository {

    override suspend fun findBy(businessType: BusinessType): List<RecentSearch> {
        val userId = fetchUserId()

        return suspendCoroutine { continuation ->
            dataBase.getItems(userId, businessType.type) { items ->
                continuation.resume(items.map { RecentSearch(it.text.orEmpty()) })
            }
        }
    }

    override suspend fun put(recentSearch: RecentSearch, businessType: BusinessType) {
        val userId = fetchUserId()

        // Unlike findBy, put does not suspend for this callback, so the insert may finish after
        // put returns. The lookup matches text and user only, so a found row keeps the business
        // type it was stored with.
        return dataBase.getItemByText(recentSearch.value, userId) { searchTextResponse ->
            dataBase.insertData(
                createRecentlySearch(
                    searchTextResponse,
                    recentSearch,
                    userId,
                    businessType
                )
            )
        }
    }

    private suspend fun fetchUserId(): Long {
        // Falls back to user id 0 when the session has none, so every search made without a user
        // shares that id.
        return sessionDataRepository.getUserId() ?: 0L
    }

    // Refreshes the date of a stored entry, or builds a new one when none exists
    private fun createRecentlySearch(
        searchText: RecentlySearchText?,
        recentSearch: RecentSearch,
        userId: Long,
        businessType: BusinessType
    ): RecentlySearchText {
        searchText?.let {
            it.updatedDate = clock.now()
            return it
        } ?: return RecentlySearchText(
            recentSearch.value,
            clock.now(),
            userId,
            businessType.type
        )
    }
}
