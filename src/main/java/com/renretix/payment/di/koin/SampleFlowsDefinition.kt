/*
 * Koin definition that binds SampleFlows to a new dependency-free SampleFlowsImpl; it is
 * registered as a single, so this builder runs at most once per root scope.
 */
package com.renretix.payment.di.koin

import com.renretix.payment.commons.SampleFlows
import com.renretix.payment.commons.SampleFlowsImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SampleFlowsDefinition : Function2<Scope, DefinitionParameters, SampleFlows> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SampleFlows = SampleFlowsImpl()
}
