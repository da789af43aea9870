package com.renretix.useraccount.v2.domain.model

/**
 * A country the user can pick for the phone number, with its dial prefix and number placeholder;
 * [selected] marks the one currently chosen.
 */
data class SelectableCountry(
    val id: Long,
    val code: String,
    val name: String,
    val flagUrl: String?,
    val phonePrefix: String,
    val phonePlaceholder: String,
    val selected: Boolean = false
)
