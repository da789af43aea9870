/*
 * Koin definition function that exposes ErrorManager under the ErrorManagerI interface, wired with
 * the scope's ConnectionErrorHandler.
 */
package com.renretix.koin

import com.renretix.baseui.deprecated.interfaces.ErrorManagerI
import com.renretix.core.ErrorManager
import com.renretix.services.core.connection.ConnectionErrorHandler
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ErrorManagerDefinition : Function2<Scope, DefinitionParameters, ErrorManagerI> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ErrorManagerI {
        // Callers asking for ErrorManagerI receive this concrete ErrorManager, and
        // ConnectionErrorHandler must be resolvable in the same scope.
        return ErrorManager(scope.get<ConnectionErrorHandler>())
    }
}
