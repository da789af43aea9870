/*
 * Koin factory that exposes the UserActivationFlows interface backed by UserActivationFlowsImpl,
 * whose validationFlow, fwfExecutor, tracker and getLoginButtonsConfiguration are all resolved
 * from the scope by type; parameters are ignored.
 */
package com.renretix.useraccount.v1.infrastructure.di

import com.renretix.commons.flows.useractivation.UserActivationFlows
import com.renretix.useraccount.v1.delivery.UserActivationFlowsImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UserActivationFlowsFactory : (Scope, DefinitionParameters) -> UserActivationFlows {
    override operator fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ) = UserActivationFlowsImpl(
        validationFlow = scope.get(),
        fwfExecutor = scope.get(),
        tracker = scope.get(),
        getLoginButtonsConfiguration = scope.get()
    )
}
