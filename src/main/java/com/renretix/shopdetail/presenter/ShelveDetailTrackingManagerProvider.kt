/*
 * Wraps a Koin lookup of ShelveDetailTrackingManager in a no-argument function that returns Any,
 * so callers must cast the result.
 */
package com.renretix.shopdetail.presenter

import com.renretix.detail.businesslogic.tracking.manager.ShelveDetailTrackingManager
import com.renretix.di.core.PeyaKoinComponent
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

internal class ShelveDetailTrackingManagerProvider(
    private val component: PeyaKoinComponent,
    private val qualifier: Qualifier? = null,
    private val parameters: (() -> DefinitionParameters)? = null,
) : () -> Any {
    /**
     * The parameters lambda is passed on as is, and every invoke performs a new get on the
     * component's container.
     */
    override fun invoke(): Any = component.getKoin().get<ShelveDetailTrackingManager>(
        qualifier = qualifier,
        parameters = parameters,
    )
}
