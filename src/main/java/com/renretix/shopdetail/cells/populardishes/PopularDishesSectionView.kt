/*
 * Shows a titled, horizontally scrolling row of popular-dish cards and reports it to swimlane
 * tracking. Construction inflates the header layout and registers the dish renderer with the
 * adapter once. Each bindView fills the title and real-pics tag, configures the dish renderer,
 * loads the dishes, wires the list and sends a shown event. It also stores the business type and
 * shop id, which the scroll listener reads whenever scrolling stops.
 */
package com.renretix.shopdetail.cells.populardishes

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renretix.R
import com.renretix.baseui.components.rendereradapter.RendererAdapter
import com.renretix.baseui.views.PeyaTag
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.extensions.ContextUtils
import com.renretix.models.models.utils.BusinessType
import com.renretix.shopdetail.MenuItemClickedListener
import com.renretix.shopdetail.tracking.SwimlaneTracker
import kotlin.LazyThreadSafetyMode
import com.renretix.di.core.inject

class PopularDishesSectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle), PeyaKoinComponent {

    /**
     * Set in bindView, and the scroll listener that reads it is only attached inside bindView, so
     * it is never read before it is set.
     */
    private lateinit var businessType: String

    /**
     * These are resolved on first access without synchronization, so they must only be touched
     * from one thread.
     */
    private val rendererAdapter by inject<RendererAdapter>(mode = LazyThreadSafetyMode.NONE)
    private val popularDishesRender by inject<PopularDishesRender>(mode = LazyThreadSafetyMode.NONE)
    private val swimlaneTracker by inject<SwimlaneTracker>(mode = LazyThreadSafetyMode.NONE)

    private var shopId: Long = 0
    private val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    /**
     * Using a single instance lets bindView remove and re-add it without stacking listeners.
     */
    private val scrollListener = OnScrollListener()

    init {
        ContextUtils.getUiComponent(context).inject(this)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        inflate(context, R.layout.fragment_menu_item_header, this)
        setUpRendererAdapter()
    }

    private fun setUpRendererAdapter() {
        // Done once at construction so the adapter can render PopularDishesViewModel items as dish
        // cards.
        rendererAdapter.addRenderer(popularDishesRender)
    }

    fun bindView(
        viewModel: PopularDishesSectionUIModel,
        businessType: BusinessType?,
        menuItemClickedListener: MenuItemClickedListener?,
        shopId: Long,
        position: Int,
    ) {
        // Throws if the business type or its value is null, so a type must be set on the section
        // renderer before binding.
        this.businessType = businessType?.value!!
        this.shopId = shopId
        findViewById<TextView>(R.id.textViewPopularDishesTitle).text = viewModel.sectionName ?: ""
        findViewById<PeyaTag>(R.id.textViewRealPics).visibility = if (viewModel.showTagRealPics) VISIBLE else GONE
        // Configured before the items are added, so every card bound afterwards gets this type and
        // listener.
        popularDishesRender.setBusinessType(businessType)
        popularDishesRender.setItemClickListener(menuItemClickedListener)
        rendererAdapter.addItems(viewModel.popularDishesSection, false, false)
        findViewById<RecyclerView>(R.id.pagerPopularDishes).layoutManager = linearLayoutManager
        findViewById<RecyclerView>(R.id.pagerPopularDishes).isNestedScrollingEnabled = false
        findViewById<RecyclerView>(R.id.pagerPopularDishes).adapter = rendererAdapter
        // Removing first means a rebound view keeps a single listener, so each scroll stop sends
        // one event instead of one per bind.
        findViewById<RecyclerView>(R.id.pagerPopularDishes).removeOnScrollListener(scrollListener)
        findViewById<RecyclerView>(R.id.pagerPopularDishes).addOnScrollListener(scrollListener)
        // Sent on every bind with the section's adapter position and the joined dish ids.
        swimlaneTracker.sendSwimlaneShownTracking(
            this.businessType,
            viewModel.productsId,
            shopId,
            position,
            "recommended_products",
        )
    }

    inner class OnScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Tracks only when scrolling settles, not during drags or flings.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // Number of items scrolled through, counting the last visible one
                val itemPosition = linearLayoutManager.findLastVisibleItemPosition() + 1
                // Example: if scrolling stops with index 4 as the last visible card, 5 is sent.
                swimlaneTracker.sendSwimlaneTracking(
                    businessType,
                    itemPosition,
                    shopId,
                    "recommended_products",
                )
            }
        }
    }
}
