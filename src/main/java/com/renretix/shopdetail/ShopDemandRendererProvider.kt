/*
 * Gives deferred access to ShopDemandRenderer. Each invoke asks the Koin container reached through
 * callbacks for that class, with the constructor's qualifier and parameters, and throws if no
 * definition matches.
 */
package com.renretix.shopdetail

import android.content.ComponentCallbacks
import com.renretix.di.ext.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class ShopDemandRendererProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: (() -> DefinitionParameters)?) : Function0<com.renretix.detail.views.component.demand.ShopDemandRenderer> {
    override fun invoke(): com.renretix.detail.views.component.demand.ShopDemandRenderer = callbacks.getKoin().get(com.renretix.detail.views.component.demand.ShopDemandRenderer::class, qualifier, parameters)
}
