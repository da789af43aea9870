/*
 * Resolves JokerRepository from Koin on demand; the class holds only the component and the lookup
 * options, not the repository itself.
 */
package com.renretix.shopdetail.presenter

class MenuPresenterJokerRepositoryProvider(
    private val component: com.renretix.di.core.PeyaKoinComponent,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val parameters: (() -> org.koin.core.parameter.DefinitionParameters)?
): () -> com.renretix.joker.services.repositories.JokerRepository {
    /**
     * A fresh root-scope query runs per call, and Koin throws when no JokerRepository definition
     * matches the type and qualifier given.
     */
    override fun invoke(): com.renretix.joker.services.repositories.JokerRepository = component.getKoin()._scopeRegistry.rootScope.get(
        com.renretix.joker.services.repositories.JokerRepository::class,
        qualifier = qualifier,
        parameters = parameters
    )
}
