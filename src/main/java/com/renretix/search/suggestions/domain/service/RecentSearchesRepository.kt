/*
 * Declares suspend lookup and storage of recent searches, each scoped by the business type passed
 * with it.
 */
package com.renretix.search.suggestions.domain.service

import com.renretix.search.suggestions.domain.model.BusinessType
import com.renretix.search.suggestions.domain.model.RecentSearch

interface RecentSearchesRepository {
    suspend fun findBy(businessType: BusinessType): List<RecentSearch>
    suspend fun put(recentSearch: RecentSearch, businessType: BusinessType)
}
