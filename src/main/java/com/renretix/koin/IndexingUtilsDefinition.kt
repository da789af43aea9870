/*
 * Koin definition function that builds IndexingUtils from the context supplied by the scope's
 * androidContext() extension.
 */
package com.renretix.koin

import com.renretix.di.ext.androidContext
import com.renretix.utils.IndexingUtils
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object IndexingUtilsDefinition : Function2<Scope, DefinitionParameters, IndexingUtils> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): IndexingUtils {
        // No other graph entries are resolved for it.
        return IndexingUtils(
            scope.androidContext()
        )
    }
}
