/*
 * Exposes CartManager as a `() -> CartManager` function whose body resolves it from Koin's root
 * scope when called.
 */
package com.renretix.shopdetail.presenter

class MenuPresenterCartManagerProvider(
    private val component: com.renretix.di.core.PeyaKoinComponent,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val parameters: (() -> org.koin.core.parameter.DefinitionParameters)?
): () -> com.renretix.cart.service.CartManager {
    /**
     * The qualifier and parameters lambda pass to Koin unchanged; whether repeat calls share an
     * instance depends on how CartManager is declared.
     */
    override fun invoke(): com.renretix.cart.service.CartManager = component.getKoin()._scopeRegistry.rootScope.get(
        com.renretix.cart.service.CartManager::class,
        qualifier = qualifier,
        parameters = parameters
    )
}
