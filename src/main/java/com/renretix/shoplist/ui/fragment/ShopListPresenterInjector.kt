/*
 * Wraps the Koin lookup of ShopListPresenter in a function object so the presenter is resolved
 * only when invoked.
 */
package com.renretix.shoplist.ui.fragment

import android.content.ComponentCallbacks
import com.renretix.di.ext.getKoin
import com.renretix.shoplist.ui.presenter.ShopListPresenter
import kotlin.jvm.functions.Function0
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Lookup inputs are kept as given and read on every invocation.
 */
class ShopListPresenterInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<ShopListPresenter> {
    /**
     * Resolves from the root scope with the stored qualifier and parameters; Koin throws when no
     * definition matches.
     */
    override fun invoke(): ShopListPresenter = callbacks.getKoin()._scopeRegistry.rootScope.get(ShopListPresenter::class, qualifier, parameters)
}
