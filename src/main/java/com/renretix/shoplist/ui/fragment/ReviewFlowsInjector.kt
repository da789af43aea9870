/*
 * Turns the Koin lookup of ReviewFlows into a callable function so resolution waits until first
 * use.
 */
package com.renretix.shoplist.ui.fragment

import android.content.ComponentCallbacks
import com.renretix.commons.flows.reviews.ReviewFlows
import com.renretix.di.ext.getKoin
import kotlin.jvm.functions.Function0
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Qualifier and parameters default to none when null, selecting the plain ReviewFlows definition.
 */
class ReviewFlowsInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<ReviewFlows> {
    /**
     * Resolves from the root scope each call; a single definition returns a shared ReviewFlows.
     */
    override fun invoke(): ReviewFlows = callbacks.getKoin()._scopeRegistry.rootScope.get(ReviewFlows::class, qualifier, parameters)
}
