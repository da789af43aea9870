package com.renretix.shopdetail

import android.content.ComponentCallbacks

import com.renretix.di.ext.getKoin
import com.renretix.repository.verticaltext.VerticalTextManager

import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Each invoke repeats the lookup; whether callers share one VerticalTextManager depends only on
 * its Koin declaration.
 */
class VerticalTextManagerProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<VerticalTextManager> {
    override fun invoke(): VerticalTextManager =
        callbacks.getKoin()._scopeRegistry.rootScope.get<VerticalTextManager>(
            VerticalTextManager::class,
            qualifier,
            parameters,
        )
}
