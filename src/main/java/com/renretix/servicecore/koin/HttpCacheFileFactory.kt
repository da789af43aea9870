/*
 * Resolves the Android Context and returns an http-cache path inside its cache directory; the File
 * constructor does not create it on disk.
 */
package com.renretix.servicecore.koin

import android.content.Context
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import java.io.File

internal object HttpCacheFileFactory : (Scope, DefinitionParameters) -> File {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ): File = File(scope.get<Context>().cacheDir, "http-cache")
}
