/*
 * Shows one line of text. The component supplies SwimlaneCardTextView, which inflates
 * swimlane_text_item and writes the content's title into its TextView.
 */
package com.renretix.home_bdui.view.customviews.swimlane.swimlane_text

import android.view.ViewGroup
import com.renretix.core.backendframework.entities.domain.Component
import com.renretix.core.backendframework.ui.component.UIView
import com.renretix.core.backendframework.ui.component.UiComponent
import com.renretix.core.backendframework.ui.view.ContentView
import com.renretix.home_bdui.R
import com.renretix.home_bdui.databinding.SwimlaneTextItemBinding
import com.renretix.home_bdui.services.dtos.SwimlaneCardTextContent

/** A line of text in a swimlane card's row (a subtitle: delivery time, cost). */
class SwimlaneCardTextComponent(container: ViewGroup, attachToRoot: Boolean = true) :
    UiComponent<Component>(container, attachToRoot) {

    override fun getView(container: ViewGroup, attachToRoot: Boolean): UIView<Component> =
        SwimlaneCardTextView(container, attachToRoot)
}

class SwimlaneCardTextView(container: ViewGroup, attachToRoot: Boolean = true) :
    ContentView<SwimlaneCardTextContent, SwimlaneTextItemBinding>(container, R.layout.swimlane_text_item, attachToRoot = attachToRoot) {

    override fun safeContent(content: SwimlaneCardTextContent) {
        // A missing title clears the text rather than leaving what earlier content put there,
        // which matters when the same view is filled again.
        viewDataBinding.swimlaneText.text = content.title.orEmpty()
    }
}
