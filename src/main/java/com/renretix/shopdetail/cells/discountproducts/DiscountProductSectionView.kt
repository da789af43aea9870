/*
 * Shows a horizontally scrolling strip of discounted products under a section title and reports
 * swimlane tracking for it. bind stores the business type text and shop id, and sets the title. It
 * wires the injected RendererAdapter with a DiscountProductRender and the model's products sorted
 * by discount. It then sends a shown event with the product ids and position. Each bind replaces
 * the previous scroll listener with a new one, which sends a tracking event with the number of
 * items reached whenever scrolling stops.
 */
package com.renretix.shopdetail.cells.discountproducts

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renretix.R
import com.renretix.baseui.components.rendereradapter.RendererAdapter
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.extensions.ContextUtils
import com.renretix.models.models.utils.BusinessType
import com.renretix.shopdetail.MenuItemClickedListener
import com.renretix.shopdetail.tracking.SwimlaneTracker
import kotlinx.android.synthetic.main.fragment_menu_item_discount_product_header.view.*
import org.koin.core.inject

class DiscountProductSectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), PeyaKoinComponent {

    /**
     * Injected through Koin, so each view instance holds its own adapter and renderer for its
     * whole life.
     */
    private val rendererAdapter: RendererAdapter by inject()
    private val discountProductRender: DiscountProductRender by inject()
    private val swimlaneTracker: SwimlaneTracker by inject()

    private val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    /**
     * Set in bind from businessType?.value.toString(), so a null business type becomes the text
     * "null".
     */
    private lateinit var businessType: String
    private var shopId : Long = 0
    /**
     * Kept so that a rebind can remove the listener it added earlier; without this, every bind of
     * a recycled view would stack one more tracking listener.
     */
    private var scrollListener: RecyclerView.OnScrollListener? = null

    init {
        ContextUtils.getUiComponent(context).inject(this)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        View.inflate(context, R.layout.fragment_menu_item_discount_product_header, this)
    }

    private fun setupRendererView(businessType: BusinessType?, menuItemClickedListener: MenuItemClickedListener?, viewModel: DiscountProductSectionViewModel) {
        discountProductRender.setBusinessType(businessType)
        discountProductRender.setItemClickListener(menuItemClickedListener)
        rendererAdapter.addRenderer(discountProductRender)
        rendererAdapter.setItems(viewModel.sortedListByDiscount, false, false)
        recyclerDiscountProducts.layoutManager = linearLayoutManager
        // Nested scrolling is turned off so the horizontal strip does not take part in the
        // enclosing list's scrolling.
        recyclerDiscountProducts.isNestedScrollingEnabled = false
        recyclerDiscountProducts.adapter = rendererAdapter
        scrollListener?.let { recyclerDiscountProducts.removeOnScrollListener(it) }
        val listener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if(newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Turns the 0-based last visible index into a count: if items 0 to 3 are
                    // visible, 4 is sent, and with no visible item, -1 becomes 0.
                    val lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition()+1
                    swimlaneTracker.sendSwimlaneTracking(
                        businessType?.value.toString(),
                        lastVisiblePosition,
                        shopId,
                        "product_discounts"
                    )
                }
            }
        }
        scrollListener = listener
        recyclerDiscountProducts.addOnScrollListener(listener)
    }

    fun bind(
        viewModel: DiscountProductSectionViewModel,
        businessType: BusinessType?,
        menuItemClickedListener: MenuItemClickedListener?,
        shopId: Long,
        position: Int
    ) {
        this.businessType = businessType?.value.toString()
        this.shopId = shopId
        textViewDiscountTitle.text = viewModel.sectionName
        setupRendererView(businessType, menuItemClickedListener, viewModel)
        // Fires on every bind, so a recycled cell reports itself as shown again each time it is
        // rebound.
        swimlaneTracker.sendSwimlaneShownTracking(
            this.businessType,
            viewModel.productsId,
            shopId,
            position,
            "product_discounts"
        )
    }
}
