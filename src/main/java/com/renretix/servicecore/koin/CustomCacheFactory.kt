/*
 * Creates a CustomCache for Koin, backed by a File resolved from the scope.
 */
package com.renretix.servicecore.koin

import com.renretix.servicecore.internal.cache.CustomCache
import com.renretix.servicecore.internal.utils.FileUtils
import java.io.File
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CustomCacheFactory : (Scope, DefinitionParameters) -> CustomCache {
    /**
     * FileUtils is built directly rather than resolved, so Koin cannot substitute it.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ) = CustomCache(
        scope.get<File>(),
        FileUtils()
    )
}
