/*
 * Builds ShopUtils with the scope's Android application as its app context.
 */
package com.renretix.koin

import com.renretix.di.ext.androidApplication
import com.renretix.utils.ShopUtils
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ShopUtilsDefinition : Function2<Scope, DefinitionParameters, ShopUtils> {
    /**
     * With no declared return type, invoke's type is inferred as ShopUtils, which still matches
     * the Function2 result type.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters) = ShopUtils(
        appContext = scope.androidApplication(),
    )
}
