package com.renretix.orderstatus.businesslogic.handlers.ordertimeline

/**
 * The view that OrderTimeLineController drives: the current step, the list of steps and its arrow.
 */
interface OrderTimeLineCallBack {
    fun hasMoreThanOneStep(hasMore: Boolean)
    fun setDescriptionText(stepStatesDescription: List<String>)
    fun setList(stepStatesDescription: List<String>)
    fun showArrow(showArrow: Boolean)
    fun switchRotation()
}
