/*
 * Implements `() -> FwfExecutor` by resolving FwfExecutor from Koin's root scope on every call,
 * using the stored qualifier and parameters.
 */
package com.renretix.shopdetail.presenter

class MenuPresenterFwfExecutorProvider(
    private val component: com.renretix.di.core.PeyaKoinComponent,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val parameters: (() -> org.koin.core.parameter.DefinitionParameters)?
): () -> com.renretix.fwf.businesslogic.executor.FwfExecutor {
    /**
     * Because resolution happens here rather than in the constructor, creating this object
     * succeeds even before the FwfExecutor definition is registered.
     */
    override fun invoke(): com.renretix.fwf.businesslogic.executor.FwfExecutor = component.getKoin()._scopeRegistry.rootScope.get(
        com.renretix.fwf.businesslogic.executor.FwfExecutor::class,
        qualifier = qualifier,
        parameters = parameters
    )
}
