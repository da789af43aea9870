/*
 * Wraps a Koin root-scope lookup of UpdateFavoriteTask in a no-argument function, resolving the
 * task only when the function is called.
 */
package com.renretix.shopdetail.presenter

class MenuPresenterUpdateFavoriteTaskProvider(
    private val component: com.renretix.di.core.PeyaKoinComponent,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val parameters: (() -> org.koin.core.parameter.DefinitionParameters)?
): () -> com.renretix.shoplist.ui.presenter.tasks.UpdateFavoriteTask {
    /**
     * The stored qualifier selects among named definitions, null meaning the default, and the
     * parameters lambda is forwarded unchanged on every lookup.
     */
    override fun invoke(): com.renretix.shoplist.ui.presenter.tasks.UpdateFavoriteTask = component.getKoin()._scopeRegistry.rootScope.get(
        com.renretix.shoplist.ui.presenter.tasks.UpdateFavoriteTask::class,
        qualifier = qualifier,
        parameters = parameters
    )
}
