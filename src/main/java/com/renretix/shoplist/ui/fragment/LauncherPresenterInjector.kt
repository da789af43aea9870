/*
 * Gives a deferred Koin lookup of LauncherPresenter, packaged as a no-argument function returning
 * the presenter.
 */
package com.renretix.shoplist.ui.fragment

import android.content.ComponentCallbacks
import com.renretix.di.ext.getKoin
import com.renretix.shoplist.ui.presenter.LauncherPresenter
import kotlin.jvm.functions.Function0
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Any parameters definition is forwarded to Koin and evaluated only when invoke runs.
 */
class LauncherPresenterInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<LauncherPresenter> {
    /**
     * Looks up the presenter in the root scope; a single definition returns the same instance on
     * every call.
     */
    override fun invoke(): LauncherPresenter = callbacks.getKoin()._scopeRegistry.rootScope.get(LauncherPresenter::class, qualifier, parameters)
}
