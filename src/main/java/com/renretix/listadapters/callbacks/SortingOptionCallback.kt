package com.renretix.listadapters.callbacks

/** The sort order section of the filters was tapped. */
interface SortingOptionCallback {
    fun onSortingOptionClicked()
}
