package com.renretix.shopdetail.viewmodel

/**
 * A tapped category of the menu.
 */
data class CategoryData(val id: Long?, val name: String?, val requiresAgeCheck: Boolean?) {
    /** The menu and shop the category belongs to, and whether it opens in the menu's second layer. */
    var menuId: Long = 0L
    var shopId: Long = 0L
    var secondLayerEnable: Boolean = false
}
