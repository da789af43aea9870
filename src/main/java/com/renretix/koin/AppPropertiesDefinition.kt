/*
 * Builds the AppProperties binding for Koin as an AppPropertiesImpl, taking the Android Context
 * from the resolving scope and ignoring the definition parameters.
 */
package com.renretix.koin

import android.content.Context
import com.renretix.commons.properties.AppProperties
import com.renretix.global.properties.AppPropertiesImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object AppPropertiesDefinition : Function2<Scope, DefinitionParameters, AppProperties> {
    override fun invoke(scope: Scope, params: DefinitionParameters): AppProperties = AppPropertiesImpl(
        context = scope.get<Context>()
    )
}
