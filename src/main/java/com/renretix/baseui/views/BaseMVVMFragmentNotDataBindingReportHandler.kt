package com.renretix.baseui.views

import android.content.ComponentCallbacks
import com.renretix.di.ext.getKoin
import com.renretix.logger.businesslogic.report.ReportHandlerInterface
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Lazy provider for ReportHandlerInterface. Nothing is cached here: every invoke asks the Koin
 * root scope again, using the stored qualifier and parameters.
 */
class BaseMVVMFragmentNotDataBindingReportHandler(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : Function0<Any> {
    override fun invoke(): Any =
        callbacks.getKoin()._scopeRegistry.rootScope.get(
            ReportHandlerInterface::class,
            qualifier = this.qualifier,
            parameters = this.parameters
        )
}
