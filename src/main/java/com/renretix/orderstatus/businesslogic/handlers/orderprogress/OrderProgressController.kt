package com.renretix.orderstatus.businesslogic.handlers.orderprogress

import com.renretix.orderstatus.view.uimodels.OrderTimeLine

/**
 * Drives the progress view from the order's time line: the time label and estimate, the delay and
 * vendor-delivery pills, and the progress bar animated up to the order's step (looping while the
 * order is not finished).
 */
class OrderProgressController {

    private var callBack: OrderProgressCallBack? = null
    private var lastProgressState: IntArray = ZERO_STEP_ANIMATION_TIME

    fun setOrderProgressCallBack(callBack: OrderProgressCallBack) {
        this.callBack = callBack
    }

    fun getLastProgressState(): IntArray = lastProgressState

    fun setData(orderTimeLine: OrderTimeLine?) {
        val timeLine = orderTimeLine ?: return
        lastProgressState = STEP_ANIMATION_TIMES[timeLine.progressStep.coerceIn(0, STEP_ANIMATION_TIMES.lastIndex)]
        callBack?.apply {
            setTimeLabel(timeLine.isPickUp)
            setEstimatedTime(timeLine.estimatedTime)
            setPillText(timeLine.delayText)
            setVendorDelivery(timeLine.isVendorDelivery)
            setOrderProgressAnimation(PROGRESS_ANIMATION_FILE)
            setUpAnimation(!timeLine.isFinished, lastProgressState)
            playLottieAnimation()
        }
    }

    companion object {
        const val PROGRESS_ANIMATION_FILE = "order_status_progress.json"

        /** Start and end frames of the progress bar for each step. */
        val ZERO_STEP_ANIMATION_TIME = intArrayOf(0, 30)
        private val STEP_ANIMATION_TIMES = arrayOf(
            ZERO_STEP_ANIMATION_TIME,
            intArrayOf(30, 60),
            intArrayOf(60, 90),
            intArrayOf(90, 120)
        )
    }
}
