/*
 * Koin definition function that exposes PreferencesRepository as a new PreferencesRepositoryImpl
 * built without graph dependencies.
 */
package com.renretix.koin

import com.renretix.models.utils.preferences.PreferencesRepository
import com.renretix.utils.PreferencesRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object PreferencesRepositoryDefinition : Function2<Scope, DefinitionParameters, PreferencesRepository> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PreferencesRepository {
        // Consumers see only the PreferencesRepository interface.
        return PreferencesRepositoryImpl()
    }
}
