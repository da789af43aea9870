/*
 * Resolves BannerCarouselRender from Koin only when invoked. Whether repeated calls return one
 * shared instance depends on how the type is declared in Koin.
 */
package com.renretix.shopdetail

import android.content.ComponentCallbacks
import com.renretix.di.ext.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class BannerCarouselRenderProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: (() -> DefinitionParameters)?) : Function0<com.renretix.detail.views.cell.branded.BannerCarouselRender> {
    /**
     * Passes qualifier and parameters to Koin unchanged.
     */
    override fun invoke(): com.renretix.detail.views.cell.branded.BannerCarouselRender = callbacks.getKoin().get(com.renretix.detail.views.cell.branded.BannerCarouselRender::class, qualifier, parameters)
}
