/*
 * Shows a list of components stacked vertically. Each call to setComponents clears the old
 * children, builds one UI component per item through ComponentBuilder, renders it and appends its
 * root in list order.
 */
package com.renretix.core.backendframework.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.renretix.core.backendframework.entities.domain.Component
import com.renretix.core.backendframework.ui.component.ComponentBuilder

internal class StackView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), ComponentBuilder {

    init {
        initComponent()
    }

    private fun cleanView(visible: Boolean) {
        // An empty list hides the stack instead of leaving an empty but visible container.
        visibility = if (visible) View.VISIBLE else View.GONE
        removeAllViews()
    }

    private fun initComponent() {
        orientation = VERTICAL
        // These are only defaults; a parent that adds this view may replace them.
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    fun setComponents(components: List<Component>) {
        cleanView(components.isNotEmpty())
        components.forEach { component ->
            val uiComponent = this.getComponent<Component>(component.componentType, this, false)
            uiComponent.render(component)
            this.addView(uiComponent.view.root)
        }
    }
}
