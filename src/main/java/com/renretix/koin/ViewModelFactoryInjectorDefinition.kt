/*
 * Provides the ViewModelFactoryInjector as a CustomViewModelFactory bound to the scope's
 * Application, so an Application must already be resolvable there.
 */
package com.renretix.koin

import android.app.Application
import com.renretix.baseui.di.ViewModelFactoryInjector
import com.renretix.core.CustomViewModelFactory
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ViewModelFactoryInjectorDefinition : (Scope, DefinitionParameters) -> ViewModelFactoryInjector {

    /**
     * Parameters are unused.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ViewModelFactoryInjector =
        CustomViewModelFactory(scope.get<Application>())
}
