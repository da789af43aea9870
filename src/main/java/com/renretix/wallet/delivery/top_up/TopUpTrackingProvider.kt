/*
 * Lazily supplies a TopUpTracking. Each invoke resolves it from the Koin container behind the
 * given PeyaKoinComponent, using the stored qualifier and parameters.
 */
package com.renretix.wallet.delivery.top_up

import com.renretix.di.core.PeyaKoinComponent
import com.renretix.wallet.domain.tracking.TopUpTracking
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class TopUpTrackingProvider(
        private val component : PeyaKoinComponent,
        private val qualifier : Qualifier?,
        private val parameters: ParametersDefinition?
): () -> TopUpTracking {
    override fun invoke(): TopUpTracking = component.getKoin().get(qualifier, parameters)
}
