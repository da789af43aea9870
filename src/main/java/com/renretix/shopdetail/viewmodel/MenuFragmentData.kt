package com.renretix.shopdetail.viewmodel

/**
 * Data holder for the category index and price visibility of the menu fragment
 */
data class MenuFragmentData(
    val categoryIndex: Int = 0,
    val hidePrice: Boolean = false,
)
