/*
 * Shows a component's children in a horizontal list without snapping, with a title and subtitle
 * above it. Each render first records whether there are any children and then lets the base
 * renderer run. It then widens a single child to the parent's width and submits the children to
 * the Koin-provided adapter. safeContent reads the recorded flag and either shows the title block
 * or hides the whole view.
 */
package com.renretix.core.backendframework.ui.component.carousel

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renretix.baseui.extensions.setGone
import com.renretix.core.R
import com.renretix.core.backendframework.adapter.UiComponentListAdapter
import com.renretix.core.backendframework.entities.domain.Component
import com.renretix.core.backendframework.entities.domain.content.FreeCarouselContent
import com.renretix.core.backendframework.ui.view.ContentView
import com.renretix.core.backendframework.ui.view.setOrDismiss
import com.renretix.core.databinding.LayoutFreeCarouselViewBinding
import org.koin.core.qualifier.TypeQualifier

class FreeCarouselView(
    container: ViewGroup,
    attachToRoot: Boolean
) : ContentView<FreeCarouselContent, LayoutFreeCarouselViewBinding>(
    container = container,
    layout = R.layout.layout_free_carousel_view,
    attachToRoot = attachToRoot
) {

    private val componentListAdapter by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<UiComponentListAdapter<Component>>(
            qualifier = TypeQualifier(UiComponentListAdapter::class)
        )
    }

    private var showContent = true

    init {
        setupRecyclerView()
    }

    /**
     * Only the width changes here, and the child keeps the height it already has. The safe call
     * skips this step if no first child is found.
     */
    private fun Component.fitParentIfThereIsOneChild() {
        if (onlyHaveOneChild()) {
            firstChildOrNUll()?.changeWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    fun setupRecyclerView(adapter: RecyclerView.Adapter<*> = componentListAdapter) {
        viewDataBinding.carousel.apply {
            this.adapter = adapter
            this.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            onFlingListener = null
            layoutAnimation = null
            addItemDecoration(HorizontalSpaceItemDecoration(32))
        }
    }

    override fun renderer(component: Component) {
        // safeContent reads this flag, so it is set from this render's children before the base
        // renderer runs.
        showContent = component.children.isNotEmpty()
        super.renderer(component)
        component.fitParentIfThereIsOneChild()
        componentListAdapter.submitList(component.children)
    }

    override fun safeContent(content: FreeCarouselContent) {
        if (showContent) {
            // Set back to visible on every call because an earlier render with no children may
            // have hidden it.
            viewDataBinding.generalView.visibility = View.VISIBLE
            viewDataBinding.title setOrDismiss content.title
            viewDataBinding.subtitle setOrDismiss content.subtitle
        } else {
            // With no children the whole view is hidden; a later render with children shows it again.
            viewDataBinding.generalView.setGone()
        }
    }
}
