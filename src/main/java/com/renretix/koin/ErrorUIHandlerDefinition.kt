/*
 * Koin definition function that supplies ErrorUIHandler as an ErrorUIHandlerImpl bound to the
 * Context registered in the scope.
 */
package com.renretix.koin

import android.content.Context
import com.renretix.global.ErrorUIHandlerImpl
import com.renretix.servicecore.internal.core.errors.ErrorUIHandler
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ErrorUIHandlerDefinition : Function2<Scope, DefinitionParameters, ErrorUIHandler> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ErrorUIHandler {
        // Uses whichever instance the graph holds for the Context type.
        return ErrorUIHandlerImpl(scope.get<Context>())
    }
}
