package com.renretix.checkout.view.adapter

/**
 * One option of a time list as the screen shows it: the item and whether it is the chosen one.
 */
data class DeliveryTimeUiModel<T>(val item: T, val isSelected: Boolean)
