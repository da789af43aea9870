/*
 * Obtains MenuPresenter from Koin when invoked, not when constructed. The stored qualifier and
 * parameters are sent with every lookup, so each call asks for the same definition.
 */
package com.renretix.shopdetail

import android.content.ComponentCallbacks
import com.renretix.di.ext.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class MenuPresenterProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: (() -> DefinitionParameters)?) : Function0<com.renretix.shopdetail.presenter.MenuPresenter> {
    override fun invoke(): com.renretix.shopdetail.presenter.MenuPresenter = callbacks.getKoin().get(com.renretix.shopdetail.presenter.MenuPresenter::class, qualifier, parameters)
}
