/*
 * Renders a section title for a Component by giving SectionView a renderer lambda that fills the
 * title text view from the model's content.
 */
package com.renretix.core.backendframework.ui.component.section

import android.view.ViewGroup

import com.renretix.baseui.extensions.setGone
import com.renretix.baseui.extensions.setVisible
import com.renretix.core.backendframework.entities.domain.Component
import com.renretix.core.backendframework.ui.component.UIView
import com.renretix.core.backendframework.ui.component.UiComponent
import com.renretix.core.databinding.LayoutSectionTitleBinding

class SectionComponent(container: ViewGroup, attachToRoot: Boolean = true) : UiComponent<Component>(container,attachToRoot) {

    override fun getView(container: ViewGroup, attachToRoot: Boolean): UIView<Component> {
        return SectionView(container,
            { binding: LayoutSectionTitleBinding, component: Component ->
                binding.textView.apply {
                    // A null or empty title hides the text view instead of showing blank text.
                    if(component.content.title.isNullOrEmpty()){
                        this.setGone()
                    }else {
                        // The text is set before the view is made visible, and this branch
                        // restores visibility, so a view hidden for an earlier empty title shows
                        // again.
                        text = component.content.title
                        this.setVisible()
                    }
                }
            },attachToRoot = attachToRoot)
    }



}
