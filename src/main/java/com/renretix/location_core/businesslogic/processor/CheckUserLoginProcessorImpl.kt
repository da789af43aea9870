/*
 * Lets the chain continue only for a logged-in user, passing the same ProcessorResult to the next
 * processor; anyone else is sent to the validation map with the result's location.
 */
package com.renretix.location_core.businesslogic.processor

import com.renretix.location_core.businesslogic.usecases.CheckIfUserIsLogged
import com.renretix.location_core.commons.LocationMonolithFlows

internal class CheckUserLoginProcessorImpl(
    private val checkIfUserIsLogged: CheckIfUserIsLogged,
    private val flows: LocationMonolithFlows
) : CheckUserLoginProcessor {

    /**
     * This is set only through setNextProcessor, and if it was never set, a logged-in user's
     * resolve ends without any navigation.
     */
    var nextProcessor: ResolveLocationFlowProcessor? = null
        private set

    override suspend fun resolve(processorResult: ProcessorResult) {
        if (checkIfUserIsLogged()) {
            nextProcessor?.resolve(processorResult)
        } else {
            flows.gotoSearchValidationMap(processorResult.location)
        }
    }

    override suspend fun setNextProcessor(processor: ResolveLocationFlowProcessor) {
        nextProcessor = processor
    }
}
