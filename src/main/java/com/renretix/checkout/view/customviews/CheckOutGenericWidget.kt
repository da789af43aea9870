package com.renretix.checkout.view.customviews

/** A checkout row that fills its title and description texts itself (CheckOutGenericSwitchWidget). */
interface CheckOutGenericWidget {
    fun setTitle()
    fun setDescription()
}
