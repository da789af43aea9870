/*
 * Defers resolution of CheckoutStateRepository until invoked, by implementing a function type that
 * queries Koin through the given component.
 */
package com.renretix.shopdetail.presenter

class MenuPresenterCheckoutStateRepositoryProvider(
    private val component: com.renretix.di.core.PeyaKoinComponent,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val parameters: (() -> org.koin.core.parameter.DefinitionParameters)?
): () -> com.renretix.models.checkout.CheckoutStateRepository {
    /**
     * Lookup always goes to the root scope, never a narrower scope, and uses the class object as
     * the key together with the optional qualifier.
     */
    override fun invoke(): com.renretix.models.checkout.CheckoutStateRepository = component.getKoin()._scopeRegistry.rootScope.get(
        com.renretix.models.checkout.CheckoutStateRepository::class,
        qualifier = qualifier,
        parameters = parameters
    )
}
