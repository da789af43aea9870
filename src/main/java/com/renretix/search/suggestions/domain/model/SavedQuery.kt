/*
 * Pairs a query string with the business type it belongs to.
 */
package com.renretix.search.suggestions.domain.model

data class SavedQuery(
    val query: String,
    val businessType: BusinessType,
)
