package com.renretix.shoplist.cells.shopcategory.grocerieslist.model

/**
 * Whether a shop of the groceries list takes orders now: open, closed for the demand, or closed
 * until its next opening hour (an ISO date and time, "…T21:30:00"; none for a shop that is open).
 */
data class ShopStatusUiModel(
    val isOpen: Boolean,
    val isActive: Boolean,
    val isOpenLater: Boolean,
    val nextHourText: String?
) {
    val isClose: Boolean
        get() = !isOpen

    /** Shop.isClosedForDemand is what the list hands in as isActive. */
    val isClosedForDemand: Boolean
        get() = isActive

    val openLater: Boolean
        get() = isOpenLater

    val nextHour: String
        get() = nextHourText.orEmpty()
}
