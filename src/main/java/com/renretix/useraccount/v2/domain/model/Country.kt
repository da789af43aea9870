package com.renretix.useraccount.v2.domain.model

/**
 * A country as the countries service returns it; any field but the id may be missing.
 */
data class Country(
    val id: Long,
    val code: String?,
    val name: String?,
    val flagUrl: String?,
    val phonePrefix: String?,
    val phonePlaceholder: String?
)
