/*
 * A FrameLayout that fills the parent's width, wraps its content's height and inflates
 * swimlane_control into itself, so SwimlaneRenderer can look up the title, description, button and
 * list by id.
 */
package com.renretix.shoplist.cells.swimlane

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.renretix.R
import com.renretix.baseui.components.rendereradapter.RendererAdapter
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.extensions.getUiComponent

import org.koin.core.inject

@Deprecated(message = "Non-scalable implementation")
class SwimlaneView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), PeyaKoinComponent {

    val rendererAdapter: RendererAdapter by inject()

    init {
        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Runs before inflation, so injected members are already set when the child views are
        // added.
        context.getUiComponent().inject(this)
        View.inflate(context, R.layout.swimlane_control, this)
    }
}
