package com.renretix.shopdetail.presenter

import kotlin.jvm.internal.Lambda

/**
 * The arity 0 passed to Lambda must match Function0.
 */
class MenuPresenterInjectLambda1(
    private val component: com.renretix.di.core.PeyaKoinComponent,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val parameters: (() -> org.koin.core.parameter.DefinitionParameters)?
): Lambda<com.renretix.services.core.connection.ConnectionManagerProvider>(0), Function0<com.renretix.services.core.connection.ConnectionManagerProvider> {
    /**
     * Looked up in the root scope on each call; Koin throws if no definition matches.
     */
    override fun invoke(): com.renretix.services.core.connection.ConnectionManagerProvider = component.getKoin()._scopeRegistry.rootScope.get(
        com.renretix.services.core.connection.ConnectionManagerProvider::class,
        qualifier = qualifier,
        parameters = parameters
    )
}
