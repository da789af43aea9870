/*
 * Wraps one suggested keyword string as a distinct inline type.
 */
package com.renretix.search.suggestions.domain.model

@JvmInline
value class Suggestion(val keyword: String)
