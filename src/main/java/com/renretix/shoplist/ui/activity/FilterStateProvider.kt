/*
 * Resolves the FilterState from the Koin root scope whenever invoked, forwarding the optional
 * qualifier and parameters captured at construction.
 */
package com.renretix.shoplist.ui.activity

import android.content.ComponentCallbacks
import com.renretix.di.ext.getKoin
import com.renretix.presenters.FilterState
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class FilterStateProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : Function0<FilterState> {
    /**
     * No instance is held here, so each call repeats the lookup.
     */
    override operator fun invoke(): FilterState = callbacks.getKoin()._scopeRegistry.rootScope.get(
        com.renretix.presenters.FilterState::class,
        qualifier,
        parameters
    )
}
