/*
 * Supplies ContextWrapperI to Koin by wrapping the scope's Android application in a
 * BaseContextWrapper.
 */
package com.renretix.koin

import com.renretix.baseui.deprecated.interfaces.ContextWrapperI
import com.renretix.di.ext.androidApplication
import com.renretix.presenters.base.BaseContextWrapper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ContextWrapperDefinition : Function2<Scope, DefinitionParameters, ContextWrapperI> {

    override fun invoke(scope: Scope, params: DefinitionParameters): ContextWrapperI {
        // A new wrapper is built on every invoke; any reuse depends on how this definition is
        // registered.
        return BaseContextWrapper(scope.androidApplication())
    }
}
