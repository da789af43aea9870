/*
 * Provides BrandedBannerCarruselRenderer through a Koin lookup done on each invoke. Being
 * internal, the provider can only be built inside this module, though the renderer it returns is a
 * type from another package.
 */
package com.renretix.shopdetail

import android.content.ComponentCallbacks
import com.renretix.di.ext.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

internal class BrandedBannerCarruselRendererProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: (() -> DefinitionParameters)?) : Function0<com.renretix.ncr_banners.view.renderers.BrandedBannerCarruselRenderer> {
    override fun invoke(): com.renretix.ncr_banners.view.renderers.BrandedBannerCarruselRenderer = callbacks.getKoin().get(com.renretix.ncr_banners.view.renderers.BrandedBannerCarruselRenderer::class, qualifier, parameters)
}
