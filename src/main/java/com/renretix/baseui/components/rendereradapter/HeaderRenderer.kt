/*
 * Puts the view returned by the model's getLayout into a cleared frame each bind; with no
 * getLayout the header stays empty.
 */
package com.renretix.baseui.components.rendereradapter

import android.view.ViewGroup
import android.widget.FrameLayout
import com.renretix.baseui.components.adapters.renderer.ViewRenderer

class HeaderRenderer : ViewRenderer<HeaderUiModel, ViewGroup>(HeaderUiModel::class) {

    override fun create(parent: ViewGroup): ViewGroup {
        return FrameLayout(parent.context)
    }

    override fun bind(view: ViewGroup, model: HeaderUiModel, position: Int) {
        view.removeAllViews()
        if (model.getLayout != null) {
            view.removeAllViews()
            view.addView(model.getLayout?.invoke())
        }
    }
}
