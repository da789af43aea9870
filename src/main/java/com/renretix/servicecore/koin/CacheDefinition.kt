/*
 * Creates the OkHttp response cache in a directory taken from the File bound in the Koin scope.
 */
package com.renretix.servicecore.koin

import java.io.File
import okhttp3.Cache
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CacheDefinition : (Scope, DefinitionParameters) -> Cache {
    override fun invoke(scope: Scope, params: DefinitionParameters): Cache {
        // The size cap is fixed here and is not read from any property.
        return scope.run {
            // 10 MiB
            Cache(get<File>(), 10485760L)
        }
    }
}
