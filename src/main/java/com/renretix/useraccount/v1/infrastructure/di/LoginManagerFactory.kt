/*
 * Koin factory that ignores the scope and parameters and returns the Facebook SDK's shared
 * instance from LoginManager.getInstance().
 */
package com.renretix.useraccount.v1.infrastructure.di

import com.facebook.login.LoginManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoginManagerFactory : (Scope, DefinitionParameters) -> LoginManager {
    override operator fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): LoginManager = LoginManager.getInstance()
}
