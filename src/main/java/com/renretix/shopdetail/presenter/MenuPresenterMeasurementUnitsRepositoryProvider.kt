/*
 * Hands out MeasurementUnitsRepository through a `() -> MeasurementUnitsRepository` function that
 * queries Koin each time it is called.
 */
package com.renretix.shopdetail.presenter

class MenuPresenterMeasurementUnitsRepositoryProvider(
    private val component: com.renretix.di.core.PeyaKoinComponent,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val parameters: (() -> org.koin.core.parameter.DefinitionParameters)?
): () -> com.renretix.servicecore.repositories.MeasurementUnitsRepository {
    /**
     * The root scope is always the target here, so a MeasurementUnitsRepository bound only in a
     * child scope would not be found and Koin would throw.
     */
    override fun invoke(): com.renretix.servicecore.repositories.MeasurementUnitsRepository = component.getKoin()._scopeRegistry.rootScope.get(
        com.renretix.servicecore.repositories.MeasurementUnitsRepository::class,
        qualifier = qualifier,
        parameters = parameters
    )
}
