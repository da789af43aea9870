/*
 * Makes ProfileUtils available as a callable that resolves it from the component's Koin root scope
 * at invocation time.
 */
package com.renretix.shopdetail.presenter

class MenuPresenterProfileUtilsProvider(
    private val component: com.renretix.di.core.PeyaKoinComponent,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val parameters: (() -> org.koin.core.parameter.DefinitionParameters)?
): () -> com.renretix.utils.ProfileUtils {
    /**
     * No state changes between calls; the same qualifier and parameters are reused for every
     * lookup of ProfileUtils.
     */
    override fun invoke(): com.renretix.utils.ProfileUtils = component.getKoin()._scopeRegistry.rootScope.get(
        com.renretix.utils.ProfileUtils::class,
        qualifier = qualifier,
        parameters = parameters
    )
}
