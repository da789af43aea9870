/*
 * Holds the current business type in memory as a plain string, which stays null until the first
 * put. get builds a new BusinessType from that string on every call.
 */
package com.renretix.search.suggestions.infrastructure

import com.renretix.search.suggestions.domain.model.BusinessType
import com.renretix.search.suggestions.domain.service.CurrentBusinessTypeRepository

class InMemoryCurrentBusinessTypeRepository : CurrentBusinessTypeRepository {

    private var currentBusinessType: String? = null

    override suspend fun get(): BusinessType? = currentBusinessType?.let { BusinessType(it) }

    override suspend fun put(currentBusinessType: BusinessType) {
        this.currentBusinessType = currentBusinessType.type
    }
}
