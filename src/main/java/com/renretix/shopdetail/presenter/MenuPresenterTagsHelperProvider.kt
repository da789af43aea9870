/*
 * Exposes TagsHelper as a `() -> TagsHelper` function whose body asks the component's Koin root
 * scope for it.
 */
package com.renretix.shopdetail.presenter

class MenuPresenterTagsHelperProvider(
    private val component: com.renretix.di.core.PeyaKoinComponent,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val parameters: (() -> org.koin.core.parameter.DefinitionParameters)?
): () -> com.renretix.commons.flows.ncr.TagsHelper {
    /**
     * Resolution happens at call time, so construction never fails for a missing TagsHelper
     * binding; the failure appears on invoke.
     */
    override fun invoke(): com.renretix.commons.flows.ncr.TagsHelper = component.getKoin()._scopeRegistry.rootScope.get(
        com.renretix.commons.flows.ncr.TagsHelper::class,
        qualifier = qualifier,
        parameters = parameters
    )
}
