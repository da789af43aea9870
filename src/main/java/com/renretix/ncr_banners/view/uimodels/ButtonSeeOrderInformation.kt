/*
 * Button state: a label, a visibility flag, a total amount and a nullable product count that
 * defaults to 0.
 */
package com.renretix.ncr_banners.view.uimodels

data class ButtonSeeOrderInformation(
    val text: String?,
    val show: Boolean,
    val totalAmount: Double,
    val quantityProduct: Int? = 0
)
