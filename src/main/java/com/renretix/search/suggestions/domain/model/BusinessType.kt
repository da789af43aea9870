/*
 * Wraps the raw business type string as a distinct inline type.
 */
package com.renretix.search.suggestions.domain.model

@JvmInline
value class BusinessType(val type: String)
