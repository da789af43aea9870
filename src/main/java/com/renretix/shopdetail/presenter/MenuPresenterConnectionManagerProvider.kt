/*
 * Turns the component, qualifier and optional parameters into a function that yields a
 * ConnectionManagerProvider from Koin each time it runs.
 */
package com.renretix.shopdetail.presenter

class MenuPresenterConnectionManagerProvider(
    private val component: com.renretix.di.core.PeyaKoinComponent,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val parameters: (() -> org.koin.core.parameter.DefinitionParameters)?
): () -> com.renretix.services.core.connection.ConnectionManagerProvider {
    /**
     * Nothing is cached here, so every invoke repeats the registry lookup; a missing definition
     * surfaces as a Koin exception at call time, not at construction.
     */
    override fun invoke(): com.renretix.services.core.connection.ConnectionManagerProvider = component.getKoin()._scopeRegistry.rootScope.get(
        com.renretix.services.core.connection.ConnectionManagerProvider::class,
        qualifier = qualifier,
        parameters = parameters
    )
}
