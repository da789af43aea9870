/*
 * Supplies FabricLogHelperI to Koin, backed by a CrashLogHelper built around the scope's Android
 * application.
 */
package com.renretix.koin

import com.renretix.baseui.deprecated.interfaces.FabricLogHelperI
import com.renretix.di.ext.androidApplication
import com.renretix.handlers.fabric.CrashLogHelper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object FabricLogHelperDefinition : Function2<Scope, DefinitionParameters, FabricLogHelperI> {

    override fun invoke(scope: Scope, params: DefinitionParameters): FabricLogHelperI {
        // The definition parameters are unused; the application is the helper's only input.
        return CrashLogHelper(scope.androidApplication())
    }
}
