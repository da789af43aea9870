package com.renretix.shopdetail

import android.content.ComponentCallbacks

import com.renretix.commons.flows.ncr.BrandedBannerFlows
import com.renretix.di.ext.getKoin

import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * The parameters block is stored as given, so the same ParametersDefinition is reused on every
 * invoke.
 */
class BrandedBannerFlowsProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<BrandedBannerFlows> {
    override fun invoke(): BrandedBannerFlows =
        callbacks.getKoin()._scopeRegistry.rootScope.get<BrandedBannerFlows>(BrandedBannerFlows::class, qualifier, parameters)
}
