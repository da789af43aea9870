package com.renretix.shopdetail

/**
 * The shop detail header's actions that the menu screen answers: favorite, search, share, the
 * search text and the search bar's focus.
 */
interface MenuClickCallback {
    fun menuFavoriteClicked()
    fun menuSearchClicked()
    fun menuSearchTextChange(text: String?)
    fun menuShareClicked()
    fun onFocusSearchBar(focus: Boolean)
}
