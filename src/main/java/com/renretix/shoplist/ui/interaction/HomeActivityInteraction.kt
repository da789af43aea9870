/*
 * Declares host callbacks for errors and view recreation, with header and toolbar actions split
 * into separately implementable nested interfaces.
 */
package com.renretix.shoplist.ui.interaction

interface HomeActivityInteraction {

    fun onError()
    fun viewDestroyAndCreate()

    interface HeaderActions {
        fun updateNewsFeedIcon()
        fun openHeaderLocation()
    }

    interface ToolbarActions {
        fun setToolbarTitle(toolbarTitle: String?)
        fun scrollToTop()
        fun onCollapsedToolbar()
    }
}
