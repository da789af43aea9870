/*
 * Binds the ErrorHandler interface to ErrorHandlerImpl as a Koin definition, wired to the
 * UI-facing error handler from the scope.
 */
package com.renretix.servicecore.koin

import com.renretix.servicecore.internal.core.errors.ErrorHandler
import com.renretix.servicecore.internal.core.errors.ErrorUIHandler
import com.renretix.servicecore.internal.implementations.ErrorHandlerImpl

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ErrorHandlerDefinition : (Scope, DefinitionParameters) -> ErrorHandler {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ErrorHandler {
        // An ErrorUIHandler binding must exist in the container, or this lookup fails.
        return ErrorHandlerImpl(
            errorUIHandler = scope.get<ErrorUIHandler>(),
        )
    }
}
