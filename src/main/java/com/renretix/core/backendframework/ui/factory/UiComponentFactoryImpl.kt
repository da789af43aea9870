/*
 * Creates UI components by resolving the Koin definition named for the component type, passing the
 * container and attach flag as parameters. If resolving throws, the error is printed and the
 * UNKNOWN definition is resolved with the same parameters.
 */
package com.renretix.core.backendframework.ui.factory

import android.view.ViewGroup
import com.renretix.core.backendframework.entities.domain.Component
import com.renretix.core.backendframework.entities.domain.ComponentType
import com.renretix.core.backendframework.ui.component.UiComponent
import com.renretix.core.extensions.componentNamed
import com.renretix.di.core.PeyaKoinComponent
import org.koin.core.get
import org.koin.core.parameter.parametersOf

class UiComponentFactoryImpl: UiComponentFactory, PeyaKoinComponent {
    override fun <C : Component> createComponent(
        type: ComponentType,
        container: ViewGroup,
        attachToRoot: Boolean
    ): UiComponent<C> = try {
        get(componentNamed(type)) { parametersOf(container, attachToRoot) }
    } catch (ex: Exception) {
        // If the UNKNOWN lookup also throws, that exception reaches the caller.
        ex.printStackTrace()
        // Falls back to the unknown component when the type cannot be resolved
        get(componentNamed(ComponentType.UNKNOWN)) { parametersOf(container, attachToRoot) }
    }
}
