/*
 * Koin definition function that constructs ImageLoader with the context returned by the scope's
 * androidContext() extension.
 */
package com.renretix.koin

import com.renretix.di.ext.androidContext
import com.renretix.utils.imageloader.ImageLoader
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ImageLoaderDefinition : Function2<Scope, DefinitionParameters, ImageLoader> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ImageLoader {
        // Each call to this definition creates a new ImageLoader.
        return ImageLoader(
            scope.androidContext()
        )
    }
}
