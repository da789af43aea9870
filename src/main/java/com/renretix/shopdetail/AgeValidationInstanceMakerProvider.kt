/*
 * Hands out AgeValidationInstanceMaker on demand. Each invoke asks Koin, through the container
 * reached from callbacks, using the stored qualifier and parameters, so a missing definition only
 * fails when it is called.
 */
package com.renretix.shopdetail

import android.content.ComponentCallbacks
import com.renretix.di.ext.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class AgeValidationInstanceMakerProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: (() -> DefinitionParameters)?) : Function0<com.renretix.agevalidation.AgeValidationInstanceMaker> {
    override fun invoke(): com.renretix.agevalidation.AgeValidationInstanceMaker = callbacks.getKoin().get(com.renretix.agevalidation.AgeValidationInstanceMaker::class, qualifier, parameters)
}
