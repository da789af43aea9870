/*
 * Koin factory that builds SetupGoogleLogin from the scope's context and googleLoginHelper; the
 * scope must already provide both, or resolution fails.
 */
package com.renretix.useraccount.v1.infrastructure.di

import com.renretix.useraccount.v1.infrastructure.services.SetupGoogleLogin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SetupGoogleLoginFactory : (Scope, DefinitionParameters) -> SetupGoogleLogin {
    override operator fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ) = SetupGoogleLogin(
        context = scope.get(),
        googleLoginHelper = scope.get()
    )
}
