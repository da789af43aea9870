/*
 * Creates a ShopStatusHelper around the application context, which androidApplication() reads from
 * Koin and which therefore needs an Android context to have been supplied when Koin was started.
 */
package com.renretix.detail.di

import com.renretix.detail.views.component.shopstatus.ShopStatusHelper
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ShopStatusHelperDefinition : Function2<Scope, DefinitionParameters, ShopStatusHelper> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ShopStatusHelper {
        return ShopStatusHelper(
            applicationContext = scope.androidApplication()
        )
    }
}
