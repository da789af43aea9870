/*
 * Koin factory that creates an RxBus with no dependencies; the scope and the definition parameters
 * are both ignored.
 */
package com.renretix.useraccount.v1.infrastructure.di

import com.renretix.useraccount.v1.infrastructure.RxBus
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RxBusFactory : (Scope, DefinitionParameters) -> RxBus {
    override operator fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ) = RxBus()
}
