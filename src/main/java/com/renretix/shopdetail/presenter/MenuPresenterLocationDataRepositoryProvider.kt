/*
 * Wraps access to LocationDataRepository in a no-argument function backed by a Koin root-scope
 * lookup through the supplied component.
 */
package com.renretix.shopdetail.presenter

class MenuPresenterLocationDataRepositoryProvider(
    private val component: com.renretix.di.core.PeyaKoinComponent,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val parameters: (() -> org.koin.core.parameter.DefinitionParameters)?
): () -> com.renretix.models.location.repositories.LocationDataRepository {
    /**
     * Lookup is keyed on the class plus the optional qualifier; parameters are forwarded as a
     * lambda so Koin can use them if the definition needs arguments.
     */
    override fun invoke(): com.renretix.models.location.repositories.LocationDataRepository = component.getKoin()._scopeRegistry.rootScope.get(
        com.renretix.models.location.repositories.LocationDataRepository::class,
        qualifier = qualifier,
        parameters = parameters
    )
}
