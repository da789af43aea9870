package com.renretix.servicecore.erros

import com.renretix.logger.businesslogic.report.ReportHandlerInterface
import com.renretix.models.errors.KnowErrors
import com.renretix.models.errors.ServiceError
import com.renretix.servicecore.internal.utils.NoNetworkException
import java.io.IOException
import java.net.SocketTimeoutException
import retrofit2.HttpException

/**
 * HTTP failures keep their status; no network, timeouts and other connection failures get the
 * app's connectivity codes; anything else is unhandled. Every failure is also reported when a
 * report handler is bound.
 */
internal class ServiceErrorManagerImpl(
    private val reportHandlerInterface: ReportHandlerInterface?
) : ServiceErrorManager {

    override fun process(throwable: Throwable): ServiceError {
        reportHandlerInterface?.logThrowableHandler(TAG, throwable)
        return when (throwable) {
            is HttpException -> ServiceError(throwable.code(), throwable.code(), throwable.message())
            is NoNetworkException -> ServiceError(0, KnowErrors.APP_NO_NETWORK, throwable.message)
            is SocketTimeoutException -> ServiceError(KnowErrors.HTTP_TIMEOUT, KnowErrors.HTTP_TIMEOUT, throwable.message)
            is IOException -> ServiceError(0, KnowErrors.APP_UNAVAILABLE_CONNECTION, throwable.message)
            else -> ServiceError(0, KnowErrors.APP_UNHANDLED_ERROR, throwable.message)
        }
    }

    companion object {
        private const val TAG = "ServiceErrorManager"
    }
}
