package com.renretix.orderstatus.view.uimodels

/**
 * Where the order is: the descriptions of the steps reached (the current one first), the estimated
 * time, the progress bar's step, and the pill that tells of a delay.
 */
data class OrderTimeLine(
    val stepStatesDescription: List<String>,
    val estimatedTime: String,
    val progressStep: Int,
    val isFinished: Boolean,
    val isPickUp: Boolean,
    val isVendorDelivery: Boolean,
    val isCourierVertical: Boolean,
    val delayText: String?
)
