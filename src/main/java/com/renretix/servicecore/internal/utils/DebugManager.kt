package com.renretix.servicecore.internal.utils

import android.app.Application
import okhttp3.OkHttpClient

/**
 * Debug-only services: started with the app, and given each HTTP client builder to add its own
 * interceptors to.
 */
interface DebugManager {
    fun initServices(context: Application)
    fun attachHttpInterceptors(clientBuilder: OkHttpClient.Builder)
}
