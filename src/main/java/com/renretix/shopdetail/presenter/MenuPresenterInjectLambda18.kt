package com.renretix.shopdetail.presenter

import kotlin.jvm.internal.Lambda

/**
 * The JokerRepository lookup is deferred until invoke is called.
 */
class MenuPresenterInjectLambda18(
    private val component: com.renretix.di.core.PeyaKoinComponent,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val parameters: (() -> org.koin.core.parameter.DefinitionParameters)?
): Lambda<com.renretix.joker.services.repositories.JokerRepository>(0), Function0<com.renretix.joker.services.repositories.JokerRepository> {
    /**
     * A missing or mismatched qualifier makes Koin throw instead of returning null.
     */
    override fun invoke(): com.renretix.joker.services.repositories.JokerRepository = component.getKoin()._scopeRegistry.rootScope.get(
        com.renretix.joker.services.repositories.JokerRepository::class,
        qualifier = qualifier,
        parameters = parameters
    )
}
