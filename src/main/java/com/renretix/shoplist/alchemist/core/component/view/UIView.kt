package com.renretix.shoplist.alchemist.core.component.view

import android.view.View
import android.view.ViewGroup
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.shoplist.alchemist.core.component.data.Component
import com.renretix.shoplist.alchemist.core.component.data.ComponentState

/**
 * The view of a component: its root, how a state is shown on it, and what a click on it reports.
 */
abstract class UIView<M : ComponentState>(protected val container: ViewGroup) : PeyaKoinComponent {

    abstract val root: View

    /** What the view reports when the user clicks its component; set by setOnClick. */
    var click: (Component) -> Unit = {}
        private set

    fun setOnClick(onClick: (Component) -> Unit) {
        click = onClick
    }

    abstract fun renderer(model: M)

    fun isVisible(): Boolean = root.visibility == View.VISIBLE

    fun setVisible(value: Boolean) {
        root.visibility = if (value) View.VISIBLE else View.GONE
    }

    /** The space around the view, in dp. */
    fun margin(block: Spacing.() -> Unit) {
        val spacing = Spacing().apply(block)
        val params = root.layoutParams as? ViewGroup.MarginLayoutParams
            ?: ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.setMargins(spacing.left.px(), spacing.top.px(), spacing.right.px(), spacing.bottom.px())
        root.layoutParams = params
    }

    /** The space inside the view, around its content, in dp (a side left unset keeps its padding). */
    fun padding(block: Spacing.() -> Unit) {
        val spacing = Spacing(
            root.paddingTop.dp(), root.paddingLeft.dp(), root.paddingRight.dp(), root.paddingBottom.dp()
        ).apply(block)
        root.setPadding(spacing.left.px(), spacing.top.px(), spacing.right.px(), spacing.bottom.px())
    }

    private fun Float.px(): Int = (this * root.resources.displayMetrics.density + HALF).toInt()

    private fun Int.dp(): Float = this / root.resources.displayMetrics.density

    /** The four sides of a margin or a padding, in dp. */
    class Spacing(var top: Float = 0F, var left: Float = 0F, var right: Float = 0F, var bottom: Float = 0F)

    private companion object {
        const val HALF = 0.5F
    }
}
