/*
 * Koin definition function that answers requests for AdjustAnalyticsReceiver with a new
 * AdjustAnalyticsReceiverImpl and takes no dependencies from the graph.
 */
package com.renretix.koin

import com.renretix.notifications.businesslogic.referrer.AdjustAnalyticsReceiver
import com.renretix.referrer.AdjustAnalyticsReceiverImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object AdjustAnalyticsReceiverDefinition : Function2<Scope, DefinitionParameters, AdjustAnalyticsReceiver> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AdjustAnalyticsReceiver {
        // Each call builds a fresh object, and whether it is reused depends on how the module
        // registers this definition.
        return AdjustAnalyticsReceiverImpl()
    }
}
