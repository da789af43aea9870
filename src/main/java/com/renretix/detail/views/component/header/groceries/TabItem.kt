/*
 * Pairs a tab's title string resource with the TabTypes value that identifies that tab.
 */
package com.renretix.detail.views.component.header.groceries

import androidx.annotation.StringRes

data class TabItem(
    @StringRes
    val title: Int,
    val types: TabTypes
)
