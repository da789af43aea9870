/*
 * Renders a search button through SearchButtonView and sends clicks on its container to a
 * ComponentEventViewModel. The view model is created lazily, on the first click, not when the
 * component is built. Each render sets a new click listener that carries the latest model.
 */
package com.renretix.home_bdui.view.customviews.search_bar

import android.view.View
import android.view.ViewGroup
import com.renretix.core.backendframework.entities.domain.Component
import com.renretix.core.backendframework.ui.component.UIView
import com.renretix.core.backendframework.ui.component.UiComponent
import com.renretix.core.backendframework.ui.lifecycle.eventBus
import com.renretix.core.backendframework.viewmodels.ComponentEventViewModel
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.home_bdui.R
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import org.koin.core.parameter.parametersOf

@ExperimentalCoroutinesApi
@FlowPreview
class SearchButtonComponent(
    container: ViewGroup,
    attachToRoot: Boolean = true
) : UiComponent<Component>(container, attachToRoot) {
    // Resolved from the Koin root scope with this component's event bus as parameter.
    private val viewModel: ComponentEventViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // The empty PeyaKoinComponent object is used only to reach getKoin(). A null qualifier
        // asks for the unqualified definition.
        object : PeyaKoinComponent {}.getKoin()._scopeRegistry.rootScope
            .get(ComponentEventViewModel::class, null) { parametersOf(eventBus) }
    }

    override fun getView(container: ViewGroup, attachToRoot: Boolean): UIView<Component> {
        return SearchButtonView(container, attachToRoot)
    }

    /**
     * super.render runs first so the base class binds the model before the listener is attached.
     */
    override fun render(model: Component) {
        super.render(model)
        view.root.findViewById<View>(R.id.searchButtonContainer).setOnClickListener {
            viewModel.itemClicked(model)
        }
    }
}
