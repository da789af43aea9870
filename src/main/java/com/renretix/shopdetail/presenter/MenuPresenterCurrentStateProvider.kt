/*
 * Supplies CurrentState lazily: invoking this function object asks the component's Koin root scope
 * for the CurrentState binding.
 */
package com.renretix.shopdetail.presenter

class MenuPresenterCurrentStateProvider(
    private val component: com.renretix.di.core.PeyaKoinComponent,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val parameters: (() -> org.koin.core.parameter.DefinitionParameters)?
): () -> com.renretix.models.models.shopping.CurrentState {
    /**
     * With a non-null qualifier only the matching named definition is used; the parameters lambda,
     * if given, lets Koin build the definition's arguments.
     */
    override fun invoke(): com.renretix.models.models.shopping.CurrentState = component.getKoin()._scopeRegistry.rootScope.get(
        com.renretix.models.models.shopping.CurrentState::class,
        qualifier = qualifier,
        parameters = parameters
    )
}
