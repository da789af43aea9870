package com.renretix.checkout.businesslogic.entities

import com.renretix.commons.util.functions.launchTask

/**
 * One step of sending an order (a chain of responsibility): isValid checks or does the step's part
 * and calls goNext to run the next step; a step that stops the order, or waits for the user or a
 * callback, doesn't call it.
 */
abstract class SendOrderStep {

    private var nextStep: SendOrderStep? = null

    fun setNextStep(step: SendOrderStep) {
        nextStep = step
    }

    abstract suspend fun isValid()

    /** Runs the next step in its own task, as steps go on from callbacks too; the last step has none. */
    fun goNext() {
        nextStep?.let { step ->
            launchTask {
                step.isValid()
            }
        }
    }
}
