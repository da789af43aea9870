package com.renretix.shopdetail.presenter

import kotlin.jvm.internal.Lambda

/**
 * Defers the lookup until invoke, so a missing definition fails at first use, not at construction.
 */
class MenuPresenterInjectLambda10(
    private val component: com.renretix.di.core.PeyaKoinComponent,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val parameters: (() -> org.koin.core.parameter.DefinitionParameters)?
): Lambda<com.renretix.detail.businesslogic.tracking.manager.TaggedProductLoadedTrackingManager>(0), Function0<com.renretix.detail.businesslogic.tracking.manager.TaggedProductLoadedTrackingManager> {
    /**
     * A null qualifier selects the unqualified definition.
     */
    override fun invoke(): com.renretix.detail.businesslogic.tracking.manager.TaggedProductLoadedTrackingManager = component.getKoin()._scopeRegistry.rootScope.get(
        com.renretix.detail.businesslogic.tracking.manager.TaggedProductLoadedTrackingManager::class,
        qualifier = qualifier,
        parameters = parameters
    )
}
