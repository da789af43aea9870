package com.renretix.shopdetail

import android.content.ComponentCallbacks
import com.renretix.di.ext.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

/**
 * A null qualifier selects the unnamed BrandedBannerFlows definition; Koin throws if no matching
 * definition exists.
 * The parameters block is stored as given, so the same ParametersDefinition is reused on every
 * invoke.
 */
class BrandedBannerFlowsProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: (() -> DefinitionParameters)?) : Function0<com.renretix.commons.flows.ncr.BrandedBannerFlows> {
    override fun invoke(): com.renretix.commons.flows.ncr.BrandedBannerFlows = callbacks.getKoin().get(com.renretix.commons.flows.ncr.BrandedBannerFlows::class, qualifier, parameters)
}
