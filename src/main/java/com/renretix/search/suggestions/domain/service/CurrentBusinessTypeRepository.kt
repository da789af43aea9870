/*
 * Declares suspend access to the current business type, where get may return null.
 */
package com.renretix.search.suggestions.domain.service

import com.renretix.search.suggestions.domain.model.BusinessType

interface CurrentBusinessTypeRepository {
    suspend fun get(): BusinessType?

    suspend fun put(currentBusinessType: BusinessType)
}
