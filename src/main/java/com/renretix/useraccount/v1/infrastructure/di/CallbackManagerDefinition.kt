/*
 * Provides a Facebook CallbackManager made by the SDK factory, independent of the scope and
 * parameters; each invocation calls the factory again.
 */
package com.renretix.useraccount.v1.infrastructure.di

import com.facebook.CallbackManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CallbackManagerDefinition : (Scope, DefinitionParameters) -> CallbackManager {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CallbackManager =
        CallbackManager.Factory.create()
}
