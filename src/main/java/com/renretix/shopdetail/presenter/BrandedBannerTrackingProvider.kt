/*
 * Supplies the BrandedBannerTracking instance from the component's Koin container as a no-argument
 * function for callers that take a () -> Any factory.
 */
package com.renretix.shopdetail.presenter

import com.renretix.di.core.PeyaKoinComponent
import com.renretix.ncr_banners.businesslogic.tracking.BrandedBannerTracking
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

internal class BrandedBannerTrackingProvider(
    private val component: PeyaKoinComponent,
    private val qualifier: Qualifier? = null,
    private val parameters: (() -> DefinitionParameters)? = null,
) : () -> Any {
    /**
     * Each call repeats the lookup; a null qualifier and null parameters mean an unqualified get
     * with no parameters.
     */
    override fun invoke(): Any = component.getKoin().get<BrandedBannerTracking>(
        qualifier = qualifier,
        parameters = parameters,
    )
}
