/*
 * Koin definition function that answers requests for GoogleAnalyticsReceiver with a newly
 * constructed GoogleAnalyticsReceiverImpl.
 */
package com.renretix.koin

import com.renretix.notifications.businesslogic.referrer.GoogleAnalyticsReceiver
import com.renretix.referrer.GoogleAnalyticsReceiverImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object GoogleAnalyticsReceiverDefinition : Function2<Scope, DefinitionParameters, GoogleAnalyticsReceiver> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GoogleAnalyticsReceiver {
        // The implementation needs no dependencies from the graph, so nothing is resolved from the
        // scope.
        return GoogleAnalyticsReceiverImpl()
    }
}
