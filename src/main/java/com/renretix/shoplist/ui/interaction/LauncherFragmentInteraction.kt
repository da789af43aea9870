package com.renretix.shoplist.ui.interaction

/**
 * Callbacks the launcher fragment asks of its hosting activity.
 */
interface LauncherFragmentInteraction {

    interface ToolbarPreviewFilterActions {
        fun showSearchBar()
        fun hideSearchBar()
    }
}
