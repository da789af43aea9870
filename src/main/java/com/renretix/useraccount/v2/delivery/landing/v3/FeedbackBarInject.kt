/*
 * Supplies the FeedbackBar to callers that expect a () -> FeedbackBar.
 */
package com.renretix.useraccount.v2.delivery.landing.v3

import android.content.ComponentCallbacks
import com.renretix.di.ext.getKoin
import com.renretix.useraccount.v2.delivery.snackbar.FeedbackBar
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class FeedbackBarInject(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> FeedbackBar {
    /**
     * On every call this resolves from the root scope, not a component scope, and passes the
     * stored qualifier and parameters unchanged; either may be null.
     */
    override fun invoke(): FeedbackBar = callbacks.getKoin()._scopeRegistry.rootScope.get(qualifier, parameters)
}
