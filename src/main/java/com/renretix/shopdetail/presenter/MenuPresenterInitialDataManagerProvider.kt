/*
 * Packages a lookup of InitialDataManager as a callable, so the instance comes from Koin's root
 * scope only when the function is invoked.
 */
package com.renretix.shopdetail.presenter

class MenuPresenterInitialDataManagerProvider(
    private val component: com.renretix.di.core.PeyaKoinComponent,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val parameters: (() -> org.koin.core.parameter.DefinitionParameters)?
): () -> com.renretix.shoplist.ui.presenter.managers.InitialDataManager {
    /**
     * Passing null for both qualifier and parameters asks for the default, unnamed
     * InitialDataManager definition built without extra arguments; no result is cached.
     */
    override fun invoke(): com.renretix.shoplist.ui.presenter.managers.InitialDataManager = component.getKoin()._scopeRegistry.rootScope.get(
        com.renretix.shoplist.ui.presenter.managers.InitialDataManager::class,
        qualifier = qualifier,
        parameters = parameters
    )
}
