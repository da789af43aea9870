package com.renretix.shoplist.view.uimodels

/** What the user started on a vertical's (legacy) shop list, for the list's fragment to follow. */
sealed class LegacyShopListAction {
    object Filtering : LegacyShopListAction()
    object Searching : LegacyShopListAction()
}
