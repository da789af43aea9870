/*
 * Provides TaggedProductLoadedTrackingManager lazily, turning the component, qualifier and
 * parameters into a callable that resolves the manager from Koin's root scope.
 */
package com.renretix.shopdetail.presenter

class MenuPresenterTaggedProductLoadedTrackingManagerProvider(
    private val component: com.renretix.di.core.PeyaKoinComponent,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val parameters: (() -> org.koin.core.parameter.DefinitionParameters)?
): () -> com.renretix.detail.businesslogic.tracking.manager.TaggedProductLoadedTrackingManager {
    /**
     * Nothing is stored between calls, so each invoke asks the registry again; whether the same
     * instance comes back depends on how the definition is declared in Koin.
     */
    override fun invoke(): com.renretix.detail.businesslogic.tracking.manager.TaggedProductLoadedTrackingManager = component.getKoin()._scopeRegistry.rootScope.get(
        com.renretix.detail.businesslogic.tracking.manager.TaggedProductLoadedTrackingManager::class,
        qualifier = qualifier,
        parameters = parameters
    )
}
