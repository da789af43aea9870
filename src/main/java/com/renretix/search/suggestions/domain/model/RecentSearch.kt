/*
 * Wraps the text of one recent search as an inline type.
 */
package com.renretix.search.suggestions.domain.model

@JvmInline
value class RecentSearch(val value: String)
