/*
 * Lets callers request PopularDishesSectionRender as a plain function. Invoke resolves the class
 * from the Koin container reached through callbacks, and any Koin failure to match the qualifier
 * propagates out of invoke.
 */
package com.renretix.shopdetail

import android.content.ComponentCallbacks
import com.renretix.di.ext.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class PopularDishesSectionRenderProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: (() -> DefinitionParameters)?) : Function0<com.renretix.shopdetail.cells.populardishes.PopularDishesSectionRender> {
    override fun invoke(): com.renretix.shopdetail.cells.populardishes.PopularDishesSectionRender = callbacks.getKoin().get(com.renretix.shopdetail.cells.populardishes.PopularDishesSectionRender::class, qualifier, parameters)
}
