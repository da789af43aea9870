/*
 * Resolves ReportHandlerInterface, the interface type, from Koin when invoked, so whichever
 * implementation is bound to that interface is returned.
 */
package com.renretix.shopdetail.presenter

class MenuPresenterReportHandlerProvider(
    private val component: com.renretix.di.core.PeyaKoinComponent,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val parameters: (() -> org.koin.core.parameter.DefinitionParameters)?
): () -> com.renretix.logger.businesslogic.report.ReportHandlerInterface {
    /**
     * The class object requested is the interface, so the definition must be registered under
     * ReportHandlerInterface for the lookup to succeed.
     */
    override fun invoke(): com.renretix.logger.businesslogic.report.ReportHandlerInterface = component.getKoin()._scopeRegistry.rootScope.get(
        com.renretix.logger.businesslogic.report.ReportHandlerInterface::class,
        qualifier = qualifier,
        parameters = parameters
    )
}
