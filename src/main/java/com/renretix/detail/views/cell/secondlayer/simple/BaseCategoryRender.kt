/*
 * Base for second-layer category renderers, holding the last bound model and a click callback that
 * subclasses forward to their views.
 */
package com.renretix.detail.views.cell.secondlayer.simple

import android.view.View

import com.renretix.baseui.components.adapters.renderer.ViewRenderer
import com.renretix.detail.entities.ui.BaseSectionUiModel

import kotlin.reflect.KClass

abstract class BaseCategoryRender<M : Any, V : View>(type: KClass<M>) : ViewRenderer<M, V>(type) {

    lateinit var model: M

    abstract fun <T : BaseSectionUiModel> getModel(): T

    /**
     * Defaults to a no-op, so a click before setOnClick is called does nothing.
     */
    var onClickAction: (M) -> Unit = { _: M -> }

    fun setOnClick(onClick: (M) -> Unit = { _ -> }) {
        onClickAction = onClick
    }
}
