/*
 * Creates the VerifySuspiciousEmail action around an AuthRepository resolved from the Koin scope,
 * naming the type explicitly; definition parameters are ignored.
 */
package com.renretix.useraccount.v1.infrastructure.di

import com.renretix.useraccount.v1.domain.actions.VerifySuspiciousEmail
import com.renretix.useraccount.v1.infrastructure.repositories.AuthRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object VerifySuspiciousEmailDefinition : (Scope, DefinitionParameters) -> VerifySuspiciousEmail {
    /**
     * If no AuthRepository is bound in the scope, Koin throws when this runs.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): VerifySuspiciousEmail =
        VerifySuspiciousEmail(authRepository = scope.get<AuthRepository>())
}
