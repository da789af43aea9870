/*
 * Gives lazy access to BestSellerCarouselRenderer. Constructing the provider does no lookup. Every
 * invoke goes to the Koin container from callbacks with the stored qualifier and parameters, and
 * an unmatched type or qualifier makes that call throw.
 */
package com.renretix.shopdetail

import android.content.ComponentCallbacks
import com.renretix.di.ext.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class BestSellerCarouselRendererProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: (() -> DefinitionParameters)?) : Function0<com.renretix.detail.views.component.bestsellercarousel.BestSellerCarouselRenderer> {
    override fun invoke(): com.renretix.detail.views.component.bestsellercarousel.BestSellerCarouselRenderer = callbacks.getKoin().get(com.renretix.detail.views.component.bestsellercarousel.BestSellerCarouselRenderer::class, qualifier, parameters)
}
