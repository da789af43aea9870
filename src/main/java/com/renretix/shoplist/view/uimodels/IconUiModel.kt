package com.renretix.shoplist.view.uimodels

/**
 * One icon of a row of icons: its image source, or, for the last item, the count of icons left out
 * ("+2").
 */
data class IconUiModel(
    val src: String? = null,
    val number: String? = null,
)
