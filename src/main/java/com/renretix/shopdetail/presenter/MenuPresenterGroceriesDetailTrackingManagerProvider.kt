/*
 * Provides GroceriesDetailTrackingManager through a function type, postponing the Koin lookup
 * until the holder calls it instead of resolving during construction.
 */
package com.renretix.shopdetail.presenter

class MenuPresenterGroceriesDetailTrackingManagerProvider(
    private val component: com.renretix.di.core.PeyaKoinComponent,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val parameters: (() -> org.koin.core.parameter.DefinitionParameters)?
): () -> com.renretix.detail.businesslogic.tracking.manager.GroceriesDetailTrackingManager {
    /**
     * Reaches the root scope through the component's Koin instance and requests the type by class,
     * applying the optional qualifier and parameters lambda supplied at construction.
     */
    override fun invoke(): com.renretix.detail.businesslogic.tracking.manager.GroceriesDetailTrackingManager = component.getKoin()._scopeRegistry.rootScope.get(
        com.renretix.detail.businesslogic.tracking.manager.GroceriesDetailTrackingManager::class,
        qualifier = qualifier,
        parameters = parameters
    )
}
