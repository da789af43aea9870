/*
 * Defers fetching RestaurantDetailRepository until this function object runs, then obtains it from
 * Koin's root scope via the component.
 */
package com.renretix.shopdetail.presenter

class MenuPresenterRestaurantDetailRepositoryProvider(
    private val component: com.renretix.di.core.PeyaKoinComponent,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val parameters: (() -> org.koin.core.parameter.DefinitionParameters)?
): () -> com.renretix.shopdetail.repositories.RestaurantDetailRepository {
    /**
     * Each invoke repeats the lookup; a null qualifier picks the default definition, and an absent
     * binding raises a Koin exception at that moment.
     */
    override fun invoke(): com.renretix.shopdetail.repositories.RestaurantDetailRepository = component.getKoin()._scopeRegistry.rootScope.get(
        com.renretix.shopdetail.repositories.RestaurantDetailRepository::class,
        qualifier = qualifier,
        parameters = parameters
    )
}
