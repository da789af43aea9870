package com.renretix.servicecore.erros

import com.renretix.logger.businesslogic.report.ReportHandlerInterface
import com.renretix.models.errors.ServiceError

/**
 * Every failure is also reported when a report handler is bound.
 */
internal class ServiceErrorManagerImpl(
    private val reportHandlerInterface: ReportHandlerInterface?
) : ServiceErrorManager {

    override fun process(throwable: Throwable): ServiceError {
        reportHandlerInterface?.logThrowableHandler(TAG, throwable)
        return ServiceError(throwable)
    }

    companion object {
        private const val TAG = "ServiceErrorManager"
    }
}
