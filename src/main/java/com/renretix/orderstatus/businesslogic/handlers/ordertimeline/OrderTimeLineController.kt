package com.renretix.orderstatus.businesslogic.handlers.ordertimeline

import com.renretix.orderstatus.view.uimodels.OrderTimeLine

/**
 * Drives the time line view: the current step's text, and the earlier steps listed below it while
 * the list is expanded. The list starts collapsed; a switch asks the view to turn its arrow, and
 * the view flips the state once the turn ends.
 */
class OrderTimeLineController {

    private var callBack: OrderTimeLineCallBack? = null
    private var steps: List<String> = emptyList()

    var collapseState: Boolean = true
        private set

    fun setCallBack(callBack: OrderTimeLineCallBack) {
        this.callBack = callBack
    }

    fun setData(orderTimeLine: OrderTimeLine?) {
        steps = orderTimeLine?.stepStatesDescription ?: return
        callBack?.apply {
            hasMoreThanOneStep(steps.size > 1)
            if (steps.isNotEmpty()) setDescriptionText(steps)
            setList(listedSteps())
            showArrow(steps.size > 1)
        }
    }

    fun switchListState() {
        callBack?.switchRotation()
    }

    fun switchCollapseState() {
        collapseState = !collapseState
        callBack?.setList(listedSteps())
    }

    private fun listedSteps(): List<String> = if (collapseState) emptyList() else steps.drop(1)
}
