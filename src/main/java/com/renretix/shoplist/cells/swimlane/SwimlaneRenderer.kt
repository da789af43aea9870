/*
 * Binds a SwimlaneViewModel into a SwimlaneView by filling the title, description and "view all"
 * button, choosing a horizontal list or grid, setting bottom padding by lane type and installing a
 * new SwimlaneAdapter over a copy of the model's items. The flags and callback given through the
 * setters are read at each bind, so they only affect binds that happen after they are set. For
 * categories lanes, evaluateVisibilityViewAll may toggle the button, track a flag result and
 * append an extra card before the adapter is built. A scroll listener kept in the RecyclerView's
 * tag lets each rebind remove the one added by the previous bind.
 */
package com.renretix.shoplist.cells.swimlane

import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.renretix.R
import com.renretix.baseui.components.adapters.renderer.ViewRenderer
import com.renretix.baseui.views.PeyaButton
import com.renretix.commons.util.extensions.toNotNullable
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.extensions.setVisible
import com.renretix.fwf.businesslogic.tracking.trackFwfEvent
import com.renretix.listadapters.homerestaurantlistadapter.viewholders.cuisines.CuisineItemViewHolder
import com.renretix.listadapters.homerestaurantlistadapter.viewholders.orderstatus.ProviderOrderInProgressViewHolder
import com.renretix.listadapters.homerestaurantlistadapter.viewholders.partners.PartnersViewHolder
import com.renretix.models.enums.OpenOrigin
import com.renretix.models.enums.SwimlaneViewModelType
import com.renretix.models.extensions.empty
import com.renretix.models.fwf.FwfResult
import com.renretix.models.models.filter.shops.FoodCategoryViewModel
import com.renretix.models.models.shopping.CurrentState
import com.renretix.services.core.RxBus
import com.renretix.servicecore.internal.providers.ImageUrlProvider
import com.renretix.shoplist.ui.presenter.swimlanesManager.SwimlanesEnumCode
import com.renretix.utils.ShopUtils
import com.renretix.utils.imageloader.ImageLoader

import org.koin.core.inject

@Suppress("DEPRECATION")
@Deprecated(
    message = "Migrate to specific swimLane." +
            "Non-scalable implementation"
)
class SwimlaneRenderer(
    private val displayMetrics: DisplayMetrics,
    private val shopUtils: ShopUtils,
    private val providerOrderInProgressViewHolder: ProviderOrderInProgressViewHolder
) : ViewRenderer<SwimlaneViewModel, SwimlaneView>(SwimlaneViewModel::class), PeyaKoinComponent {

    private val imageLoader: ImageLoader by inject()
    private val imageUrlProvider: ImageUrlProvider by inject()
    private val currentState: CurrentState by inject()
    /**
     * This field and the ones down to viewAllFwfResultInCuisine hold renderer-wide settings: every
     * later bind of this renderer reads them, and evaluateVisibilityViewAll and
     * trackFwfResultForShowAllCardInCategories can clear fwfShowAllCardInCategories.
     */
    private var abTestRiderReview: Boolean = false
    private var categorySelected: String? = null
    private var fwfFilterCombination: Boolean = false
    private var businessType: String = String.empty()
    private var fwfShowAllCardInCategories = false
    private var viewAllFwfResultInCuisine: FwfResult? = null
    /**
     * Rebuilt from model.item at every bind; addViewAllCardToCategories may swap it for a list one
     * item longer before the adapter receives it.
     */
    private var swimlaneItems: MutableList<Any?> = mutableListOf()
    /**
     * Compared with the flag result's variation; a match hides the "view all" text on restaurant
     * categories lanes.
     */
    private val VARIATION_B: String = "Variation1"
    private var viewAllCategoriesClickCallback: (() -> Unit)? = null

    fun setViewAllClickCallback(viewAllCategoriesClickCallback: () -> Unit) {
        this.viewAllCategoriesClickCallback = viewAllCategoriesClickCallback
    }

    override fun bind(view: SwimlaneView, model: SwimlaneViewModel, position: Int) {

        view.findViewById<TextView>(R.id.swimlane_title).text = model.title

        loadDescription(view, model)
        loadViewAll(view, model)
        viewAllClickListener(view, model)

        val layoutManager = getLayoutManager(view, model.gridSpanCount)
        view.findViewById<RecyclerView>(R.id.swimlane_recycler_view).layoutManager = layoutManager

        val recyclerview = view.findViewById<RecyclerView>(R.id.swimlane_recycler_view)
        if (model.type_2 == SwimlaneViewModelType.REPEAT_ORDER) {
            recyclerview.setPadding(
                recyclerview.paddingLeft,
                recyclerview.paddingTop,
                recyclerview.paddingRight,
                recyclerview.resources.getDimensionPixelSize(com.renretix.shoplist.R.dimen.dimen_18dp))
        } else {
            recyclerview.setPadding(
                recyclerview.paddingLeft,
                recyclerview.paddingTop,
                recyclerview.paddingRight,
                recyclerview.resources.getDimensionPixelSize(com.renretix.shoplist.R.dimen.space_32))
        }

        // A new list, so appending the view-all card never changes model.item; it must be reset
        // here, before evaluateVisibilityViewAll, or a card from the previous bind would carry
        // over.
        swimlaneItems = model.item.toMutableList()

        // The view-all rules run only for categories lanes with either flag on; otherwise the
        // visibility set by loadViewAll stands.
        if (model.isTheCodeType(SwimlanesEnumCode.CATEGORIES.value) && (currentState.fwfFilterCombination || fwfShowAllCardInCategories)) {
            evaluateVisibilityViewAll(view, model)
        }

        // Built after the items and flags are final for this bind, so the adapter sees any
        // appended card and any flag cleared just above.
        view.findViewById<RecyclerView>(R.id.swimlane_recycler_view).adapter = SwimlaneAdapter(
            swimlaneItems,
            imageLoader, imageUrlProvider, displayMetrics, shopUtils,
            model.type_2, model.swimlaneExtraData, model.trackingSwimlane, providerOrderInProgressViewHolder,
            categorySelected, fwfFilterCombination, abTestRiderReview,
            currentState.isFwfNewVerticalsReview(), currentState.isFwfCourierOrderStatus(), fwfShowAllCardInCategories, viewAllCategoriesClickCallback
        )

        (recyclerview.getTag(R.id.swimlane_recycler_view) as? RecyclerView.OnScrollListener)?.let {
            // Views are rebound to other models; without this, listeners would pile up and an old
            // one would keep reacting with its previous model.
            recyclerview.removeOnScrollListener(it)
        }
        // Cleared so a lane that gets no end listener below holds no stale reference.
        recyclerview.setTag(R.id.swimlane_recycler_view, null)

        if (model.isTheCodeType(SwimlanesEnumCode.RECENT_PARTNERS.value))
            setEndListener(
                model,
                view.findViewById<RecyclerView>(R.id.swimlane_recycler_view),
                layoutManager
            )
    }

    /**
     * A span of 2 gives a two-row horizontal grid; 1, 0 or a negative value gives a single row.
     * GridLayoutManager extends LinearLayoutManager, so either result can be passed to
     * setEndListener.
     */
    private fun getLayoutManager(
        view: View,
        gridSpanCount: Int
    ) = if (gridSpanCount > 1)
        GridLayoutManager(view.context, gridSpanCount, GridLayoutManager.HORIZONTAL, false)
    else LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)

    private fun loadDescription(
        view: View,
        swimlaneViewModel: SwimlaneViewModel
    ) {
        // A null or empty description hides the view; the text is assigned either way.
        view.findViewById<TextView>(R.id.swimlane_description).setVisible(
            swimlaneViewModel.description?.isNotEmpty() == true
        )
        view.findViewById<TextView>(R.id.swimlane_description).text =
            swimlaneViewModel.description
    }

    private fun loadViewAll(
        view: View,
        swimlaneViewModel: SwimlaneViewModel
    ) {
        // Shown only when the model asks for it and its type is one that viewAllClickListener
        // handles; the label comes from the model's female flag.
        view.findViewById<View>(R.id.swimlane_view_all).setVisible(
            swimlaneViewModel.viewAll && swimlaneViewModel.withImplementationListener()
        ).apply {
            (view.findViewById<View>(R.id.swimlane_view_all) as PeyaButton).setText(
                if (swimlaneViewModel.female) com.renretix.shoplist.R.string.swimlane_view_all_female else
                    com.renretix.shoplist.R.string.swimlane_view_all_male
            )
        }
    }

    private fun viewAllClickListener(view: View, swimlaneViewModel: SwimlaneViewModel) {
        view.findViewById<View>(R.id.swimlane_view_all).setOnClickListener {
            // Sends an event on RxBus instead of navigating here; other types do nothing on click.
            when (swimlaneViewModel.type_2) {
                SwimlaneViewModelType.CATEGORIES -> RxBus.getInstance().send(
                    CuisineItemViewHolder.CuisineViewAllClick(OpenOrigin.CATEGORY_VIEW_ALL_LINK)
                )

                SwimlaneViewModelType.PARTNERS -> RxBus.getInstance().send(
                    PartnersViewHolder.PartnerViewAllClick(
                        swimlaneViewModel.code,
                        swimlaneViewModel.trackingSwimlane
                    )
                )

                else -> {}
            }
        }
    }

    override fun create(parent: ViewGroup): SwimlaneView = SwimlaneView(parent.context)

    private fun setEndListener(
        swimlaneViewModel: SwimlaneViewModel,
        view: RecyclerView,
        layoutManager: LinearLayoutManager
    ) {

        // Kept in the view tag so the next bind of this RecyclerView can find and remove it.
        val listener: EndScrollListener =
            EndScrollListener(layoutManager, swimlaneViewModel)
        view.addOnScrollListener(listener)
        view.setTag(R.id.swimlane_recycler_view, listener)
    }

    fun setCategorySelected(categorySelected: String?) {
        this.categorySelected = categorySelected
    }

    fun setFwfFilterCombination(fwfFilterCombination: Boolean) {
        this.fwfFilterCombination = fwfFilterCombination
    }

    fun setAbTestRiderReview(abTestRiderReview: Boolean) {
        this.abTestRiderReview = abTestRiderReview
    }

    fun setFwfABCShowAllCardInCategories(fwfShowAllCardInCategories: Boolean) {
        this.fwfShowAllCardInCategories = fwfShowAllCardInCategories
    }

    fun setViewAllFwfResultInCuisine(viewAllFwfResultInCuisine: FwfResult?) {
        this.viewAllFwfResultInCuisine = viewAllFwfResultInCuisine
    }

    fun setBusinessType(businessType: String) {
        this.businessType = businessType
    }

    private fun SwimlaneViewModel.withImplementationListener() =
        type_2 == SwimlaneViewModelType.CATEGORIES || type_2 == SwimlaneViewModelType.PARTNERS

    private fun evaluateVisibilityViewAll(view: View, swimlaneViewModel: SwimlaneViewModel) {
        // With 11 items the button is hidden and the field is cleared, so later binds pass false
        // to the adapter until the setter is called again; with 12 or more the flag result
        // decides.
        if (swimlaneViewModel.item.size < MIN_CATEGORY_VISIBILITY_ALL) {
            view.findViewById<View>(R.id.swimlane_view_all).setVisibility(View.GONE)
            fwfShowAllCardInCategories = false
        } else {
            if (!variationHideViewAllTextOnShopListCuisine(viewAllFwfResultInCuisine, swimlaneViewModel)) {
                view.findViewById<View>(R.id.swimlane_view_all).setVisibility(View.VISIBLE)
            } else view.findViewById<View>(R.id.swimlane_view_all).setVisibility(View.GONE)

            addViewAllCardToCategories()
        }
    }

    private fun variationHideViewAllTextOnShopListCuisine(
        viewAllFwfResultInCuisine: FwfResult?,
        swimlaneViewModel: SwimlaneViewModel
    ): Boolean {
        // True only for a categories lane in the RESTAURANT business type whose flag variation
        // equals VARIATION_B.
        return swimlaneViewModel.type_2 == SwimlaneViewModelType.CATEGORIES && businessType == "RESTAURANT" && viewAllFwfResultInCuisine?.variation.toNotNullable() == VARIATION_B
    }

    // Appends an empty category item that is shown as the "view all" card
    private fun addViewAllCardToCategories() {
        trackFwfResultForShowAllCardInCategories()
        // Tracking runs first because for other business types it clears
        // fwfShowAllCardInCategories, which keeps this branch from appending.
        if (fwfShowAllCardInCategories && businessType == "RESTAURANT") {
            swimlaneItems = (swimlaneItems + FoodCategoryViewModel(0L, 0, "", "")).toMutableList()
        }
    }

    private fun trackFwfResultForShowAllCardInCategories() {
        // Tracks the flag result only for RESTAURANT; other business types turn the show-all card
        // off.
        if (businessType == "RESTAURANT") {
            viewAllFwfResultInCuisine?.let { trackFwfEvent(it) }
        } else fwfShowAllCardInCategories = false
    }

    companion object {
        /**
         * Categories lanes with fewer items than this never show the "view all" button or card.
         */
        private const val MIN_CATEGORY_VISIBILITY_ALL = 12
    }
}
