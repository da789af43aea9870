/*
 * Shows a component's title in the text layout, hiding the view when there is no title. getView
 * builds a TextView whose renderer runs with the layout binding as receiver, so textView is the
 * bound view.
 */
package com.renretix.core.backendframework.ui.component.text

import android.view.ViewGroup
import com.renretix.baseui.extensions.setGone
import com.renretix.baseui.extensions.setVisible
import com.renretix.core.backendframework.entities.domain.Component
import com.renretix.core.backendframework.ui.component.UIView
import com.renretix.core.backendframework.ui.component.UiComponent

class TextComponent(container: ViewGroup, attachToRoot: Boolean = true): UiComponent<Component>(container, attachToRoot) {
    override fun getView(container: ViewGroup, attachToRoot: Boolean): UIView<Component> =
        TextView(container, { data ->
            textView.apply {
                // A null or empty title hides the view; otherwise the title is set and the view
                // shown, so each render sets visibility from the current data.
                if (data.content.title.isNullOrEmpty()) {
                    setGone()
                } else {
                    text = data.content.title
                    setVisible()
                }
            }
        }, attachToRoot)
}
