/*
 * Creates the HeaderUtils implementation from an image URL provider, the image helper and the
 * application context, all taken from the Koin scope; UtilsModuleDefinition registers it under the
 * HeaderViewModel qualifier.
 */
package com.renretix.detail.di

import com.renretix.baseui.utils.image.ImageHelper
import com.renretix.detail.businesslogic.utils.HeaderUtils
import com.renretix.detail.businesslogic.utils.HeaderUtilsImpl
import com.renretix.servicecore.internal.providers.ImageUrlProvider
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object HeaderUtilsDefinition : Function2<Scope, DefinitionParameters, HeaderUtils> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): HeaderUtils {
        return HeaderUtilsImpl(
            imageUrlProvider = scope.get(ImageUrlProvider::class, null, null),
            imageHelper = scope.get<ImageHelper>(ImageHelper::class, null, null),
            context = scope.androidApplication()
        )
    }
}
