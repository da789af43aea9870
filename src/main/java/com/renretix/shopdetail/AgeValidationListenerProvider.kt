/*
 * Wraps a Koin lookup of AgeValidationListener in a Function0 so holders can ask for it later.
 * Each invoke resolves it again with the same qualifier, where null means the unnamed definition,
 * and the same parameters block.
 */
package com.renretix.shopdetail

import android.content.ComponentCallbacks
import com.renretix.di.ext.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class AgeValidationListenerProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: (() -> DefinitionParameters)?) : Function0<com.renretix.detail.entities.ui.AgeValidationListener> {
    override fun invoke(): com.renretix.detail.entities.ui.AgeValidationListener = callbacks.getKoin().get(com.renretix.detail.entities.ui.AgeValidationListener::class, qualifier, parameters)
}
