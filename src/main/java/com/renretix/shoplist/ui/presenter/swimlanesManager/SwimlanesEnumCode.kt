package com.renretix.shoplist.ui.presenter.swimlanesManager

/**
 * The codes of the swimlanes the shop list treats on their own; value is the code the backend sends.
 */
enum class SwimlanesEnumCode(val value: String) {
    CATEGORIES("CATEGORIES"),
    RECENT_PARTNERS("RECENT_PARTNERS")
}
