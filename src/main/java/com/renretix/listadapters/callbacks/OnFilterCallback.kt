package com.renretix.listadapters.callbacks

/** Callbacks of a list that filters its items as the user types. */
interface OnFilterCallback {

    /** The filter ran and left size items. */
    interface OnFilterListener {
        fun onFilterClick(size: Int)
    }
}
