package com.renretix.location_core.businesslogic.processor

/**
 * A step of the location resolution chain: it works on the shared [ProcessorResult] and hands it
 * to the processor set as its next one.
 */
interface ResolveLocationFlowProcessor {
    suspend fun resolve(processorResult: ProcessorResult)

    suspend fun setNextProcessor(processor: ResolveLocationFlowProcessor)
}
