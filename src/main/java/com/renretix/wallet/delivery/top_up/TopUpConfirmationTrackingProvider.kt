/*
 * Lazily supplies a TopUpTracking. Each invoke asks the Koin container, reached through the given
 * ComponentCallbacks, for an instance matching the stored qualifier and parameters.
 */
package com.renretix.wallet.delivery.top_up

import android.content.ComponentCallbacks
import com.renretix.di.ext.getKoin
import com.renretix.wallet.domain.tracking.TopUpTracking
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class TopUpConfirmationTrackingProvider(
        private val callbacks: ComponentCallbacks,
        private val qualifier : Qualifier?,
        private val parameters: ParametersDefinition?
): () -> TopUpTracking {
    override fun invoke(): TopUpTracking {
        // The lookup runs on every call. Whether calls share one instance depends on how
        // TopUpTracking is defined in Koin.
        return  callbacks.getKoin().get(qualifier, parameters)
    }
}
