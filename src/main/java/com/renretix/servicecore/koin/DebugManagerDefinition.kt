/*
 * Supplies a DebugManager whose two methods do nothing, so callers that start debug services or
 * attach debug HTTP interceptors get no added behaviour.
 */
package com.renretix.servicecore.koin

import android.app.Application
import com.renretix.servicecore.internal.utils.DebugManager
import okhttp3.OkHttpClient
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DebugManagerDefinition : (Scope, DefinitionParameters) -> DebugManager {
    override fun invoke(scope: Scope, params: DefinitionParameters): DebugManager {
        // A new anonymous instance is made on every invoke, and neither scope nor params is read.
        return object : DebugManager {
            override fun initServices(context: Application) {
            }

            override fun attachHttpInterceptors(clientBuilder: OkHttpClient.Builder) {
            }
        }
    }
}
