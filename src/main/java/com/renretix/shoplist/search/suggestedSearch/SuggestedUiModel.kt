/*
 * Pairs a section title with an untyped list of suggestion items.
 */
package com.renretix.shoplist.search.suggestedSearch

data class SuggestedUiModel(
    val title: String,
    val list: List<Any>
)
