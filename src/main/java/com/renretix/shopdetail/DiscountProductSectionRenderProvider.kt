/*
 * Defers fetching DiscountProductSectionRender until invoke. It then asks the Koin container held
 * via callbacks for that class, and applies the optional qualifier and the optional parameters
 * block exactly as they were given to the constructor.
 */
package com.renretix.shopdetail

import android.content.ComponentCallbacks
import com.renretix.di.ext.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class DiscountProductSectionRenderProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: (() -> DefinitionParameters)?) : Function0<com.renretix.shopdetail.cells.discountproducts.DiscountProductSectionRender> {
    override fun invoke(): com.renretix.shopdetail.cells.discountproducts.DiscountProductSectionRender = callbacks.getKoin().get(com.renretix.shopdetail.cells.discountproducts.DiscountProductSectionRender::class, qualifier, parameters)
}
