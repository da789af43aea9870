/*
 * Supplies a BrandedBannerCarruselRenderer from Koin as a no-argument function, so the lookup can
 * be deferred, for example inside lazy, until first use.
 */
package com.renretix.shoplist.ui.fragment

import android.content.ComponentCallbacks
import com.renretix.di.ext.getKoin
import com.renretix.ncr_banners.view.renderers.BrandedBannerCarruselRenderer
import kotlin.jvm.functions.Function0
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * A null qualifier selects the unnamed definition, and null parameters pass no injection
 * arguments.
 */
internal class BrandedBannerCarruselRendererInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<BrandedBannerCarruselRenderer> {
    /**
     * Resolves from Koin's root scope, not a fragment or activity scope; whether each call builds
     * a new renderer depends on its Koin definition.
     */
    override fun invoke(): BrandedBannerCarruselRenderer = callbacks.getKoin()._scopeRegistry.rootScope.get(
        BrandedBannerCarruselRenderer::class,
        qualifier,
        parameters
    )
}
