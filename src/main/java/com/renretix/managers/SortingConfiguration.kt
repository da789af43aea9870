package com.renretix.managers

/**
 * The shop list's sorting options as the screen offers them: their labels and keys in order, the labels of the
 * "recommended" and "closest" options, and whether the search is by area (where "closest" does not apply).
 */
class SortingConfiguration(
    val recomendedString: String,
    val orderClosetString: String,
    val isSearchByAreaEnabled: Boolean,
    private val sortingOptions: Array<String>,
    private val sortingOptionsKeys: Array<String>
) {
    fun getSortingOptionsArray(): Array<String> = sortingOptions

    fun getSortingOptionsKeys(): Array<String> = sortingOptionsKeys
}
