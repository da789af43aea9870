/*
 * Adapts a Koin lookup of FeedbackBar to a Function0, so it can be passed around and invoked later
 * as a provider.
 */
package com.renretix.useraccount.v2.delivery.linkaccount.password

import android.content.ComponentCallbacks
import com.renretix.di.ext.getKoin
import com.renretix.useraccount.v2.delivery.snackbar.FeedbackBar
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/** Resolves a [FeedbackBar] from the root Koin scope. */
class FeedbackBarInject(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<FeedbackBar> {
    /**
     * Each call performs a new lookup; whether it returns the same instance depends on how
     * FeedbackBar is declared in Koin.
     */
    override fun invoke(): FeedbackBar =
        callbacks.getKoin()._scopeRegistry.rootScope.get(FeedbackBar::class, qualifier, parameters)
}
