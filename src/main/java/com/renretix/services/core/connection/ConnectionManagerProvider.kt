package com.renretix.services.core.connection

import retrofit2.Retrofit

/**
 * Hands the legacy screens their service's connection manager, each on the shared Retrofit builder
 * and error handler.
 */
class ConnectionManagerProvider(
    private val retrofit: Retrofit.Builder,
    private val errorHandler: ConnectionErrorHandler
) {
    private fun <T, I> connectionManager(): ConnectionManager<T, I> = ConnectionManagerImpl(retrofit, errorHandler)
}
