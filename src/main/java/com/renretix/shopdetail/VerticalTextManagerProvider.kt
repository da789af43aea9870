package com.renretix.shopdetail

import android.content.ComponentCallbacks
import com.renretix.di.ext.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

/**
 * Lookup of VerticalTextManager waits until invoke, so a missing definition fails there rather
 * than at construction.
 * Each invoke repeats the lookup; whether callers share one VerticalTextManager depends only on
 * its Koin declaration.
 */
class VerticalTextManagerProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: (() -> DefinitionParameters)?) : Function0<com.renretix.repository.verticaltext.VerticalTextManager> {
    override fun invoke(): com.renretix.repository.verticaltext.VerticalTextManager = callbacks.getKoin().get(com.renretix.repository.verticaltext.VerticalTextManager::class, qualifier, parameters)
}
