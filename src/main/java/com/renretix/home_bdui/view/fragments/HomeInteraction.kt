/*
 * Groups three callback contracts for the home screen under HomeInteraction. Setup covers loading
 * state, scrolling to the top, back handling and enabling refresh. Location covers location
 * changes and permission status. View covers the toolbar, menu, news feed icon and building an
 * error layout around a click listener.
 */
package com.renretix.home_bdui.view.fragments

interface HomeInteraction {

    interface Setup {

        fun isLoading(): Boolean
        fun smoothScrollTop()
        fun onBackPressed()
        fun setRefreshEnabled(enabled: Boolean)
    }

    interface Location {
        fun onLocationChanged()
        fun onLocationRequesting()

        fun requestingPermissions(): Boolean
    }

    interface View {
        fun toolbarBackground(color: Int)
        fun isRequestingPermissions(): Boolean
        fun loadMenu()
        fun lockMenu(lock: Boolean)
        fun closeMenu()
        fun showToolbar()
        fun hideToolbar()
        fun updateNewsFeedIcon()
        fun getErrorLayout(listener: android.view.View.OnClickListener): android.view.View
    }
}
