/*
 * Draws a carousel: a title from CarouselContent, a horizontal list of the Component's children
 * and a view-all control. Construction sets up the RecyclerView once. Each renderer call submits
 * the children to the injected adapter and rebinds the view-all listener to the current component.
 * Subclasses may pass a different adapter or override submitList.
 */
package com.renretix.shoplist.alchemist.ui.component.carousel

import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.renretix.shoplist.R
import com.renretix.shoplist.alchemist.core.adapters.UiComponentListAdapter
import com.renretix.shoplist.alchemist.core.component.data.Component
import com.renretix.shoplist.alchemist.core.component.view.ContentView
import com.renretix.shoplist.databinding.AlchemistCarouselViewBinding

import kotlin.reflect.KClass

import org.koin.core.inject

open class CarouselView(
    container: ViewGroup,
    attachToRoot: Boolean = false,
    private val onViewAllClicked: (Component) -> Unit = {}
) : ContentView<CarouselContent, AlchemistCarouselViewBinding>(
    container = container,
    layoutId = R.layout.alchemist_carousel_view,
    attachToRoot = attachToRoot
) {

    override val contentClazz: KClass<CarouselContent>
        get() = CarouselContent::class

    private val componentListAdapter: UiComponentListAdapter<Component> by inject()


    // This runs during construction, so the default argument resolves the injected adapter at this
    // point.
    init {
        setupRecyclerView()
    }

    // A subclass that passes its own adapter should also override submitList and updateSelected,
    // because both still use componentListAdapter.
    protected fun setupRecyclerView(adapter: RecyclerView.Adapter<*> = componentListAdapter) {
        layout {
            with(listCarouselComponent) {
                // Uses the base view's recyclerPool, so item views can be reused across lists that
                // share this pool.
                setRecycledViewPool(recyclerPool)
                this.adapter = adapter
                layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            }
        }
    }

    open fun submitList(state: Component) {
        componentListAdapter.submitList(state.children)
    }

    // Rebinds only the item at position; for example, 2 redraws the third child. The position is
    // not range-checked here.
    fun updateSelected(position : Int) {
        componentListAdapter.notifyItemChanged(position)
    }

    override fun renderer(component: Component) {
        super.renderer(component)

        submitList(component)

        layout {
            // The listener is replaced on every render, so it always reports the most recently
            // rendered component.
            carouselAction.setOnClickListener {
                onViewAllClicked(component)
            }
        }
    }

    // Only the title comes from the content; the list items come from the component's children.
    override fun safeContent(content: CarouselContent) {
        layout {
            carouselTitle.text = content.title
        }
    }
}
