/*
 * Gives Koin a new Preferences on each call, ignoring scope and parameters; held as an anonymous
 * function object in a val.
 */
package com.renretix.servicecore.koin

import com.renretix.servicecore.internal.localstorage.Preferences
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal val PreferencesFactory = object : (Scope, DefinitionParameters) -> Preferences {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = Preferences()
}
