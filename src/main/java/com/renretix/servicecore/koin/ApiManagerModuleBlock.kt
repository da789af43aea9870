/*
 * Declares the Koin module that wires ApiManager together with its two dependencies.
 */
package com.renretix.servicecore.koin

import com.renretix.servicecore.apiclients.caller.ApiCaller
import com.renretix.servicecore.apiclients.manager.ApiManager
import com.renretix.servicecore.erros.ServiceErrorManager
import org.koin.dsl.module

internal val apiManager = module {
    factory<ApiCaller>(definition = ApiCallerFactory)
    factory<ServiceErrorManager>(definition = ServiceErrorManagerFactory)
    // Every ApiManager lookup also builds a fresh ApiCaller and ServiceErrorManager, since both
    // are factories too.
    factory<ApiManager>(definition = ApiManagerFactory)
}
