/*
 * Builds a view from the text component layout through DataBindingView, passing the renderer on.
 * The renderer is an extension on the generated binding, and the default does nothing.
 */
package com.renretix.core.backendframework.ui.component.text

import android.view.ViewGroup
import com.renretix.core.R
import com.renretix.core.backendframework.entities.domain.Component
import com.renretix.core.backendframework.ui.view.DataBindingView
import com.renretix.core.databinding.LayoutTextViewComponentBinding

class TextView<M: Component>(
    container: ViewGroup,
    renderer: LayoutTextViewComponentBinding.(M) -> Unit = {},
    attachToRoot: Boolean = true
) : DataBindingView<M, LayoutTextViewComponentBinding>(
    container,
    R.layout.layout_text_view_component,
    renderer = renderer,
    attachToRoot = attachToRoot)
