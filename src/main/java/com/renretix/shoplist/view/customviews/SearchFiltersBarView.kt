/*
 * Renders a search bar with a filter button, and either shows the plain filter button or a preview
 * row of channel filter buttons below it. Host callbacks for search and filter are kept in mutable
 * lambdas that the binding's click listeners read at click time. Each bind resets the hint, the
 * selected-filter count and the label, then decides between the two layouts. In the preview
 * layout, the row is rebuilt from the discount and free-delivery channels through the injected
 * flows helper.
 */
package com.renretix.shoplist.view.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import com.renretix.baseui.components.views.BaseDataBindingComponent
import com.renretix.commons.flows.shopping.FiltersBelowSearchFlows
import com.renretix.commons.util.extensions.toNotNullable
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.models.models.filter.shops.ChannelForRefine
import com.renretix.shoplist.R
import com.renretix.shoplist.databinding.LayoutSearchFiltersBarShoplistBinding
import com.renretix.shoplist.view.uimodels.SearchFiltersBarUiModel
import org.koin.core.inject

class SearchFiltersBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseDataBindingComponent<SearchFiltersBarUiModel, SearchFiltersBarView, LayoutSearchFiltersBarShoplistBinding>(
    context,
    attrs,
    defStyleAttr
),
    PeyaKoinComponent {

    /**
     * Both default to no-ops so that a click before the host registers a callback does nothing.
     */
    private var onSearch = {}
    private var onFilter = {}

    init {
        layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Runs before the injected property below has its delegate set up, so defaultConfiguration
        // must not touch filtersBelowSearchFlows.
        defaultConfiguration()
    }

    private val filtersBelowSearchFlows: FiltersBelowSearchFlows by inject()

    override fun bind(model: SearchFiltersBarUiModel) {
        super.bind(model)
        binding.hint =
            resources.getString(
                R.string.text_verticals_search_text_shoplist,
                model.hintText ?: ""
            )
        binding.searchFiltersBarFilter.setSelectedQuantity(model.selectedRefineOptions)
        // Cleared here and set again in checkIfHasToLoadFiltersBelowSearch, which is the only
        // place that decides its final value.
        binding.showFilter = false

        setFilterButtonLabel(model.enableAbFilterNewName)

        if (model.isChannel) {
            setBackgroundColor(ContextCompat.getColor(context, R.color.white))
            setPadding(
                paddingLeft,
                paddingTop,
                paddingRight,
                context.resources.getDimensionPixelSize(R.dimen.space_12)
            )
        }

        checkIfHasToLoadFiltersBelowSearch(model)
    }

    private fun checkIfHasToLoadFiltersBelowSearch(model: SearchFiltersBarUiModel) {
        val channelForFreeDelivery = model.filtersConfiguration?.freeDeliveryChannel
        val channelForDiscount = model.filtersConfiguration?.discountPromo

        // For example, with showFilter true, a discount channel, no free-delivery channel and the
        // flag on, the preview row is built with one discount button. If any of the three
        // conditions fails, the row is hidden instead.
        if (canShowPreviewFilterView(
                model,
                channelForFreeDelivery,
                channelForDiscount,
                model.filtersConfiguration?.filterPreviewFlagStatus.toNotNullable()
            )
        ) {
            binding.showFilter = false
            loadFilterButtonsBelowSearch(channelForFreeDelivery, channelForDiscount, model)
            model.selectedRefineOptions.also { updatePreviewFiltersBinding(it) }
        } else {
            binding.showFilter = model.showFilter
            binding.filtersBelowSearchContainer.visibility = View.GONE
        }
    }

    private fun canShowPreviewFilterView(
        model: SearchFiltersBarUiModel,
        freeDeliveryChannel: ChannelForRefine?,
        discountPromotion: ChannelForRefine?,
        previewFilterFlagEnabled: Boolean,
    ): Boolean {
        // Requires all three: the model asks for the filter, at least one channel exists, and the
        // preview flag is on.
        return model.showFilter && (freeDeliveryChannel != null || discountPromotion != null) && previewFilterFlagEnabled
    }

    private fun loadFilterButtonsBelowSearch(
        freeDeliveryChannel: ChannelForRefine?,
        discountPromotion: ChannelForRefine?,
        model: SearchFiltersBarUiModel
    ) {
        // first() throws if the button has no children, so the layout must put the label inside
        // its first child.
        val filterText = binding.filtersBelowSearchBtn.children.first().findViewById<AppCompatTextView>(R.id.text_filter_label)
        filterText.textSize = 12f
        // remove previous buttons
        binding.flexboxBelowSearch.removeAllViews()
        // Discount is added before free delivery, so it always appears first in the row.
        discountPromotion?.let { addOtherFilterButton(it, DISCOUNT_FILTER_BUTTON_TAG, model) }

        freeDeliveryChannel?.let { addOtherFilterButton(it, FREE_DELIVERY_FILTER_BUTTON_TAG, model) }
    }

    private fun addOtherFilterButton(filter: ChannelForRefine, filterButtonTag: String, model: SearchFiltersBarUiModel) {
        val filterBtnGroup = filtersBelowSearchFlows.getFilterChannelButtonView(
            context,
            filter,
            showIcon = true,
            onRefineApplyCallback = model.filtersConfiguration?.onRefineApplyCallback
        )

        val filterBtnsLayoutParams =
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

        val margin = resources.getDimensionPixelSize(R.dimen.dimen_8dp)
        // The right and bottom margins space the buttons apart both along a line and between
        // wrapped lines.
        filterBtnsLayoutParams.setMargins(
            0,
            0,
            margin,
            margin)
        // Each button is tagged with the channel type it belongs to.
        filterBtnGroup.tag = filterButtonTag
        binding.flexboxBelowSearch.addView(filterBtnGroup, filterBtnsLayoutParams)
    }

    /**
     * Writes the same count to both the main filter button and the preview filter button, then
     * shows the preview container.
     */
    private fun updatePreviewFiltersBinding(filtersBtnQuantity: Int) {
        binding.searchFiltersBarFilter.setSelectedQuantity(filtersBtnQuantity)
        binding.filtersBelowSearchBtn.setSelectedQuantity(filtersBtnQuantity)
        binding.filtersBelowSearchContainer.visibility = View.VISIBLE
    }

    override fun inflateLayout(from: LayoutInflater): LayoutSearchFiltersBarShoplistBinding {
        return LayoutSearchFiltersBarShoplistBinding.inflate(
            from,
            this,
            true
        )
    }

    override fun defaultConfiguration() {
        super.defaultConfiguration()
        // The listeners call the lambda fields at click time, so a callback set later through
        // setOnFilterClicked or setOnSearchClicked takes effect without rebinding.
        binding.onFilterAction = View.OnClickListener { onFilter() }
        binding.onSearchAction = View.OnClickListener { onSearch() }
    }

    private fun setFilterButtonLabel(enableAbFilterNewName: Boolean) {
        // The A/B flag only chooses the label text; the button's behaviour stays the same.
        val text = if (enableAbFilterNewName) {
            R.string.text_new_filter_label
        } else {
            R.string.results_filter_refine_variation
        }

        binding.searchFiltersBarFilter.setButtonText(context.getString(text))
    }

    fun setOnFilterClicked(onFilter: () -> Unit) {
        this.onFilter = onFilter
    }

    fun setOnSearchClicked(onSearch: () -> Unit) {
        this.onSearch = onSearch
    }

    private companion object {
        private const val DISCOUNT_FILTER_BUTTON_TAG = "DiscountFilterButton"
        private const val FREE_DELIVERY_FILTER_BUTTON_TAG = "FreeDeliveryFilterButton"
    }
}
