/*
 * Resolves ProductListRender from Koin each time it is invoked, using the qualifier and parameters
 * fixed at construction. Nothing is cached here, so any reuse comes from the Koin definition.
 */
package com.renretix.shopdetail

import android.content.ComponentCallbacks
import com.renretix.di.ext.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class ProductListRenderProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: (() -> DefinitionParameters)?) : Function0<com.renretix.detail.views.cell.productlist.ProductListRender> {
    override fun invoke(): com.renretix.detail.views.cell.productlist.ProductListRender = callbacks.getKoin().get(com.renretix.detail.views.cell.productlist.ProductListRender::class, qualifier, parameters)
}
