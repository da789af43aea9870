package com.renretix.home.ui.component.messagecard

/** The shopper message card at the top of a groceries list, for the user's country; shown while visible. */
data class ShopperMessageUIModel(
    val countryCode: Long,
) {
    var visible: Boolean = true
}
