package com.renretix.shopdetail.presenter

import kotlin.jvm.internal.Lambda

/**
 * Stores qualifier and parameters unchanged and forwards them on every lookup.
 */
class MenuPresenterInjectLambda13(
    private val component: com.renretix.di.core.PeyaKoinComponent,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val parameters: (() -> org.koin.core.parameter.DefinitionParameters)?
): Lambda<com.renretix.servicecore.repositories.MeasurementUnitsRepository>(0), Function0<com.renretix.servicecore.repositories.MeasurementUnitsRepository> {
    /**
     * Null parameters means the definition receives no injected parameters.
     */
    override fun invoke(): com.renretix.servicecore.repositories.MeasurementUnitsRepository = component.getKoin()._scopeRegistry.rootScope.get(
        com.renretix.servicecore.repositories.MeasurementUnitsRepository::class,
        qualifier = qualifier,
        parameters = parameters
    )
}
