/*
 * Supplies SwimLaneTrackingHandler on demand by implementing a function type that performs a Koin
 * root-scope lookup with the stored options.
 */
package com.renretix.shopdetail.presenter

class MenuPresenterSwimLaneTrackingHandlerProvider(
    private val component: com.renretix.di.core.PeyaKoinComponent,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val parameters: (() -> org.koin.core.parameter.DefinitionParameters)?
): () -> com.renretix.shoplist.ui.presenter.tracking.SwimLaneTrackingHandler {
    /**
     * Resolution is keyed by the class object and optional qualifier; the parameters lambda is
     * handed to Koin as is for building the definition's arguments.
     */
    override fun invoke(): com.renretix.shoplist.ui.presenter.tracking.SwimLaneTrackingHandler = component.getKoin()._scopeRegistry.rootScope.get(
        com.renretix.shoplist.ui.presenter.tracking.SwimLaneTrackingHandler::class,
        qualifier = qualifier,
        parameters = parameters
    )
}
