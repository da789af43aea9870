package com.renretix.shopdetail

/**
 * A shelf's listener: its products' taps, and its "view all" link.
 */
interface ShelveMenuItemClickedListener : MenuItemClickedListener {
    fun onMenuViewAllClicked(sectionId: Long?, bannerUrl: String?, viewAllCellTracking: String)
}
