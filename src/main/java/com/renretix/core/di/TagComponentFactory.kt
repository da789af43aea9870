/*
 * Koin factory that builds a TextComponent from the root ViewGroup and the lifecycle flag passed
 * as definition parameters.
 */
package com.renretix.core.di

import android.view.ViewGroup
import com.renretix.core.backendframework.entities.domain.Component
import com.renretix.core.backendframework.ui.component.UiComponent
import com.renretix.core.backendframework.ui.component.text.TextComponent
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object TagComponentFactory : (Scope, DefinitionParameters) -> UiComponent<Component> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): UiComponent<Component> {
        // Parameters are read by position: index 0 must be the ViewGroup and index 1 the Boolean,
        // or the cast fails at runtime.
        val (root: ViewGroup, lifecycle: Boolean) = parameters
        return TextComponent(root, lifecycle)
    }
}
