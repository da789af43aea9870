/*
 * Normalizes a raw business type string and stores it as the current type.
 */
package com.renretix.search.suggestions.domain.actions

import com.renretix.search.suggestions.domain.model.BusinessType
import com.renretix.search.suggestions.domain.service.CurrentBusinessTypeRepository
import java.util.Locale

class SelectBusinessType(
    private val currentBusinessTypeRepository: CurrentBusinessTypeRepository
) {
    suspend operator fun invoke(rawBusinessType: String) {
        // For example, "  Cars " becomes "cars"; the fixed English locale keeps lowercasing
        // independent of the device language.
        val parsedBusinessType = rawBusinessType.lowercase(Locale.ENGLISH).trim()
        currentBusinessTypeRepository.put(BusinessType(parsedBusinessType))
    }
}
