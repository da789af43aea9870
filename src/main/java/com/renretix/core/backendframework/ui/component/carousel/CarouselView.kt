/*
 * Renders a component's children as a horizontal list that snaps one page at a time, with an
 * optional title above it. Construction runs setupRecyclerView, which binds the Koin-provided
 * adapter, the layout manager, the snap helper and the indicator. Each renderer call then resizes
 * a lone child, updates the title and submits the children to that adapter.
 */
package com.renretix.core.backendframework.ui.component.carousel

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.renretix.baseui.extensions.setGone
import com.renretix.baseui.extensions.setVisible
import com.renretix.core.R
import com.renretix.core.backendframework.adapter.UiComponentListAdapter
import com.renretix.core.backendframework.entities.domain.Component
import com.renretix.core.backendframework.ui.view.DataBindingView
import com.renretix.core.backendframework.ui.view.dpToPixels
import com.renretix.core.databinding.LayoutCarouselViewBinding
import org.koin.core.qualifier.TypeQualifier

open class CarouselView<M : Component>(container: ViewGroup, attachToRoot: Boolean) :
    DataBindingView<M, LayoutCarouselViewBinding>(
        container = container,
        layout = R.layout.layout_carousel_view,
        attachToRoot = attachToRoot
    ) {

    /**
     * Looked up from Koin on first use, which happens during construction through
     * setupRecyclerView's default argument.
     */
    private val componentListAdapter by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<UiComponentListAdapter<Component>>(
            qualifier = TypeQualifier(UiComponentListAdapter::class)
        )
    }

    /**
     * Declared above init so it is already assigned when setupRecyclerView runs from the
     * constructor.
     */
    private var snapHelper: SnapHelper = PagerSnapHelper()

    init {
        setupRecyclerView()
    }

    open fun setupRecyclerView(adapter: RecyclerView.Adapter<*> = componentListAdapter) {
        viewDataBinding.listCarouselComponent.apply {
            this.adapter = adapter
            this.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            // SnapHelper throws on attach if another OnFlingListener is already set, so any
            // existing one is cleared first.
            onFlingListener = null
            layoutAnimation = null
            snapHelper.attachToRecyclerView(this)
        }.run {
            // apply returns the RecyclerView, so run passes that same list to the indicator after
            // the snap helper is attached.
            viewDataBinding.rvIndicator.attachToRecyclerView(this)
        }
    }

    override fun renderer(component: M) {
        val children = component.children
        // A single child fills the width at a fixed height
        if (children.size == 1) {
            container.context?.let { context ->
                children.forEach { child ->
                    child.changeHeight(120.dpToPixels(context).toInt())
                        .changeWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                }
            }
        }
        component.content.title?.let { title ->
            if (title.isNotEmpty()) {
                viewDataBinding.textTitleCarousel.setVisible()
                viewDataBinding.textTitleCarousel.text = title
            }
        } ?: viewDataBinding.textTitleCarousel.setGone()
        // Children are resized above before this call, so the adapter receives them already sized.
        componentListAdapter.submitList(children)
    }
}
