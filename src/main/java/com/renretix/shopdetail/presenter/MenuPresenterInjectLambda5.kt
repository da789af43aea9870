package com.renretix.shopdetail.presenter

import kotlin.jvm.internal.Lambda

/**
 * The arity 0 passed to Lambda must match Function0.
 */
class MenuPresenterInjectLambda5(
    private val component: com.renretix.di.core.PeyaKoinComponent,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val parameters: (() -> org.koin.core.parameter.DefinitionParameters)?
): Lambda<com.renretix.shoplist.ui.presenter.tracking.SwimLaneTrackingHandler>(0), Function0<com.renretix.shoplist.ui.presenter.tracking.SwimLaneTrackingHandler> {
    /**
     * SwimLaneTrackingHandler is looked up in the root scope on every call; Koin throws if it is
     * undefined.
     */
    override fun invoke(): com.renretix.shoplist.ui.presenter.tracking.SwimLaneTrackingHandler = component.getKoin()._scopeRegistry.rootScope.get(
        com.renretix.shoplist.ui.presenter.tracking.SwimLaneTrackingHandler::class,
        qualifier = qualifier,
        parameters = parameters
    )
}
