/*
 * Holds two mutable, non-null strings: a subtitle text and a tooltip text.
 */
package com.renretix.detail.entities.ui.header.groceries

data class MaxShopQuantity(
    var subtitleText: String,
    var tooltipText: String
)
