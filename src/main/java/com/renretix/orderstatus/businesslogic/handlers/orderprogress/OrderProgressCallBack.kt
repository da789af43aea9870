package com.renretix.orderstatus.businesslogic.handlers.orderprogress

/**
 * The view that OrderProgressController drives: the progress animation, the estimated time and the
 * delivery pill.
 */
interface OrderProgressCallBack {
    fun playLottieAnimation()
    fun setEstimatedTime(estimatedTime: String)
    fun setOrderProgressAnimation(filePath: String)
    fun setPillText(pillText: String?)
    fun setTimeLabel(isPickUp: Boolean)
    fun setUpAnimation(infinite: Boolean, state: IntArray)
    fun setVendorDelivery(isVendorDelivery: Boolean)
}
