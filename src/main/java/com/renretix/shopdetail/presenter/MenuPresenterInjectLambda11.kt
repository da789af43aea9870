package com.renretix.shopdetail.presenter

import kotlin.jvm.internal.Lambda

/**
 * No UpdateFavoriteTask is created until invoke runs.
 */
class MenuPresenterInjectLambda11(
    private val component: com.renretix.di.core.PeyaKoinComponent,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val parameters: (() -> org.koin.core.parameter.DefinitionParameters)?
): Lambda<com.renretix.shoplist.ui.presenter.tasks.UpdateFavoriteTask>(0), Function0<com.renretix.shoplist.ui.presenter.tasks.UpdateFavoriteTask> {
    /**
     * Each call queries Koin; single definitions return one instance, factories a new one.
     */
    override fun invoke(): com.renretix.shoplist.ui.presenter.tasks.UpdateFavoriteTask = component.getKoin()._scopeRegistry.rootScope.get(
        com.renretix.shoplist.ui.presenter.tasks.UpdateFavoriteTask::class,
        qualifier = qualifier,
        parameters = parameters
    )
}
