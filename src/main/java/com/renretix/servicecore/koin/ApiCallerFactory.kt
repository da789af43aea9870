/*
 * Supplies Koin with a new ApiCaller on each call, ignoring the scope and any definition
 * parameters passed in.
 */
package com.renretix.servicecore.koin

import com.renretix.servicecore.apiclients.caller.ApiCaller
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ApiCallerFactory : (Scope, DefinitionParameters) -> ApiCaller {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ) = ApiCaller()
}
