/*
 * Fills the vertical grid container with one view per child of a component and sizes each child
 * from the screen width. renderer clears the grid, then handles each child in turn: it gets a view
 * for the child's type, sets the child's width to a third of the screen width minus a fixed dp
 * margin and its height to that width plus a dp margin, renders it and adds it. If no context or
 * display metrics are reachable, the sizes are left as they were.
 */
package com.renretix.home_bdui.view.customviews.verticals

import android.annotation.SuppressLint
import android.content.Context
import android.util.DisplayMetrics
import android.view.ViewGroup
import com.renretix.core.backendframework.entities.domain.Component
import com.renretix.core.backendframework.ui.view.DataBindingView
import com.renretix.home_bdui.R
import com.renretix.home_bdui.databinding.LayoutVerticalGridBinding

class VerticalsFlexView(
    container: ViewGroup,
    attachToRoot: Boolean = true
) : DataBindingView<Component, LayoutVerticalGridBinding>(container, R.layout.layout_vertical_grid, attachToRoot = attachToRoot) {

    private fun calculateScreenWidth(): Int? {
        return container.context?.resources?.displayMetrics?.widthPixels
    }

    private fun calculateAvailableWidth(screenWidth: Int): Float {
        return screenWidth.toFloat() - dpToPixels(HORIZONTAL_MARGIN, container.context)
    }

    private fun calculateItemWidth(): Int? {
        val screenWidth = calculateScreenWidth()
        return screenWidth?.let {
            val availableWidth = calculateAvailableWidth(screenWidth)
            // This return leaves calculateItemWidth directly from inside the let. For example, at
            // 1080 px wide and 480 dpi, 32 dp is 96 px, which leaves 984 px, so each item is 328
            // px.
            return (availableWidth / COLUMNS_NUMBER).toInt()
        }
    }

    private fun calculateVerticalMargin(): Int? {
        return container.context?.let {
            dpToPixels(VERTICAL_MARGIN, it).toInt()
        }
    }

    fun dpToPixels(dp: Int, context: Context): Float {
        val resources = context.resources
        val displayMetrics = resources.displayMetrics
        // Density is densityDpi divided by DENSITY_DEFAULT (160). At 480 dpi the factor is 3, so
        // 12 dp becomes 36 px.
        val density = displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT
        return dp.toFloat() * density
    }

    @SuppressLint("ResourceAsColor")
    override fun renderer(component: Component) {
        viewDataBinding.verticalsGrid.removeAllViews()
        component.children.forEach {
            with(getComponent<Component>(it.componentType, viewDataBinding.verticalsGrid, false)) {
                val screenView = view.root
                val componentWidth = calculateItemWidth()
                val componentMargin = calculateVerticalMargin()
                if (componentWidth != null && componentMargin != null) {
                    // Sizes are set on the child before render, so the rendered view gets them.
                    // For example, 328 + 36 = 364 px high.
                    it.changeWidth(componentWidth).changeHeight(componentWidth + componentMargin)
                }
                render(it)
                viewDataBinding.verticalsGrid.addView(screenView)
            }
        }
    }

    companion object {
        const val COLUMNS_NUMBER = 3
        const val HORIZONTAL_MARGIN = 32
        const val VERTICAL_MARGIN = 12
    }
}
