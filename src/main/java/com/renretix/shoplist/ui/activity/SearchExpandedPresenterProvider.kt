/*
 * Resolves the SearchExpandedPresenter from the Koin root scope on each invoke, using the optional
 * qualifier and parameters stored when the provider was created.
 */
package com.renretix.shoplist.ui.activity

import android.content.ComponentCallbacks
import com.renretix.di.ext.getKoin
import com.renretix.shoplist.ui.presenter.SearchExpandedPresenter
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class SearchExpandedPresenterProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : Function0<SearchExpandedPresenter> {
    /**
     * Because lookup is deferred to this call, the presenter definition and any parameters are
     * evaluated only when the presenter is first requested.
     */
    override operator fun invoke(): SearchExpandedPresenter = callbacks.getKoin()._scopeRegistry.rootScope.get(
        com.renretix.shoplist.ui.presenter.SearchExpandedPresenter::class,
        qualifier,
        parameters
    )
}
