/*
 * Builds a ConfigMigration for Koin around the FwfExecutor resolved from the requesting scope.
 */
package com.renretix.koin

import com.renretix.configuration.ConfigMigration
import com.renretix.fwf.businesslogic.executor.FwfExecutor
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ConfigMigrationDefinition : (Scope, DefinitionParameters) -> ConfigMigration {

    /**
     * Definition parameters are ignored, and resolution fails if the scope cannot supply an
     * FwfExecutor.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ConfigMigration =
        ConfigMigration(scope.get<FwfExecutor>())
}
