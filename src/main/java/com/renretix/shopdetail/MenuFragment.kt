/*
 * Shows a shop's menu as one RecyclerView fed by an injected RendererAdapter, and serves as the
 * view for MenuPresenter. The presenter loads data and calls back into methods such as
 * loadRenders, showMenu, showHeader and the dialog methods, while clicks inside cells are routed
 * back to the presenter. One-click add-to-cart goes through the activity-scoped
 * RestaurantShopDetailViewModel, whose navigateToDetail and onClickAction events are observed to
 * stop cell spinners and update quantities in place through adapter reloads. Age-restricted
 * content is gated by the AgeValidationState built in initAgeValidation; a blocked section or
 * category is remembered so it can be opened once the user passes validation. Navigation to
 * product and shelve screens and the menu chrome are delegated to the host activity through the
 * callbacks captured in onAttach.
 */
package com.renretix.shopdetail

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.renretix.R
import com.renretix.activities.callbacks.onMenuClicked
import com.renretix.orderstatus.view.dialogs.ErrorDialog
import com.renretix.activities.dialogs.WarningDialog
import com.renretix.agevalidation.AgeValidateCallback
import com.renretix.agevalidation.AgeValidationInstanceMaker
import com.renretix.agevalidation.AgeValidationState
import com.renretix.agevalidation.BasicAgeValidation
import com.renretix.baseui.components.rendereradapter.RendererAdapter
import com.renretix.baseui.deprecated.pager.PagingCallback
import com.renretix.baseui.deprecated.view.BaseMVPFragment
import com.renretix.baseui.extensions.load
import com.renretix.baseui.extensions.setGone
import com.renretix.baseui.extensions.setVisible
import com.renretix.baseui.utils.Share
import com.renretix.baseui.views.BaseInitializedActivity
import com.renretix.baseui.views.PeyaToast
import com.renretix.cart.service.repository.models.CartItemData
import com.renretix.commons.flows.ncr.BrandedBannerFlows
import com.renretix.commons.util.extensions.toNotNullable
import com.renretix.detail.businesslogic.viewmodel.RestaurantShopDetailViewModel
import com.renretix.detail.entities.navigation.ShelveDetailNavArg
import com.renretix.detail.entities.ui.AgeValidationListener
import com.renretix.detail.entities.ui.BannerUiModel
import com.renretix.detail.entities.ui.BaseCategoryUiModel
import com.renretix.detail.entities.ui.OneClickAction
import com.renretix.detail.entities.ui.ProductListUiModel
import com.renretix.detail.entities.ui.SecondLayerUiModel
import com.renretix.detail.views.cell.branded.BannerCarouselRender
import com.renretix.detail.views.cell.branded.OnBannerListener
import com.renretix.detail.views.cell.productlist.ProductListRender
import com.renretix.detail.views.cell.secondlayer.SecondLayerRender
import com.renretix.detail.views.component.bestsellercarousel.BestSellerCarouselRenderer
import com.renretix.detail.views.component.bestsellercarousel.BestSellerCarouselView
import com.renretix.detail.views.component.demand.ShopDemandRenderer
import com.renretix.detail.views.component.header.groceries.TabTypes
import com.renretix.detail.views.extensions.getViewModelSupport
import com.renretix.extensions.ContextUtils
import com.renretix.handlers.GoogleAnalyticsHandler
import com.renretix.models.enums.ProductClickedSection
import com.renretix.models.extensions.empty
import com.renretix.models.fwf.FwfResult
import com.renretix.models.models.banner.MenuBanner
import com.renretix.models.models.location.AgeRestriction
import com.renretix.models.models.shopping.Shop
import com.renretix.models.models.shopping.product.MenuProduct
import com.renretix.models.models.utils.BusinessType
import com.renretix.models.tracking.ShopDetailSwimlaneTypes
import com.renretix.ncr_banners.view.renderers.BrandedBannerCarruselRenderer
import com.renretix.peyadagger.daggercomponents.UiComponent
import com.renretix.presenters.menu.MenuContract
import com.renretix.presenters.menu.MenuSaveInstanceWrapper
import com.renretix.productdetail.MenuBottomSheetDialog
import com.renretix.repository.verticaltext.VerticalTextManager
import com.renretix.shopdetail.cells.agevalidation.AgeValidationRenderer
import com.renretix.shopdetail.cells.discountproducts.DiscountProductSectionRender
import com.renretix.shopdetail.cells.feedbackbutton.FeedbackButtonSectionRender
import com.renretix.shopdetail.cells.feedbackbutton.FeedbackOptionDialog
import com.renretix.shopdetail.cells.lastproducts.LastProductSectionRender
import com.renretix.shopdetail.cells.list.SectionHeaderListRender
import com.renretix.shopdetail.cells.persuasion.PersuasionSectionRender
import com.renretix.shopdetail.cells.populardishes.PopularDishesSectionRender
import com.renretix.shopdetail.cells.sectionslist.SectionListRender
import com.renretix.shopdetail.cells.shelve.ShelveSectionRender
import com.renretix.shopdetail.cells.shelve.ShelveSectionViewModel
import com.renretix.shopdetail.header.HeaderItemViewModel
import com.renretix.shopdetail.navigationsection.NavigationSection
import com.renretix.shopdetail.presenter.MenuItemListHelper
import com.renretix.shopdetail.presenter.MenuPresenter
import com.renretix.shopdetail.viewmodel.CategoryData
import com.renretix.shopdetail.viewmodel.MenuFragmentData
import com.renretix.shopdetail.viewmodel.MenuFragmentNavArg
import com.renretix.shopdetail.viewmodel.RepeatProductViewModel
import com.renretix.shopdetail.viewmodel.SearchData
import com.renretix.shopdetail.viewmodel.SectionMoreData
import com.renretix.shopdetail.viewmodel.asNavArg

import java.io.Serializable

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_menu.*

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Menu screen of the Restaurant Shop Detail.
 */
class MenuFragment : BaseMVPFragment(), ShopMenuContract.View, onMenuClicked,
    MenuItemClickedListener,
    ShelveMenuItemClickedListener,
    MenuClickCallback,
    PagingCallback,
    AgeValidateCallback,
    MenuBottomSheetDialog.OnItemClickBottomSheetListener {

    /**
     * Loaded in onViewCreated from the fade-in animation resource.
     */
    private var animFadeIn: Animation? = null

    /**
     * Supplied by setHeaderView. The adapter asks for it lazily through onGetHeaderLayout, so
     * setHeaderView must run before the adapter first builds a header, or the lateinit read
     * throws.
     */
    private lateinit var headerView: View

    /**
     * Last value given to showShopDemand, which also forwards it to the presenter.
     */
    private var showShopDemand: Boolean = false
    /**
     * Section id remembered when a "view all" request is blocked by the age check, so
     * onAcceptAgeDateClicked can replay it after the user is accepted as adult.
     */
    private var currentSectionId: Long? = null
    /**
     * Tracking cell that goes with currentSectionId; while it is empty, onAcceptAgeDateClicked
     * replays nothing.
     */
    private var currentViewAllCellTracking: String = String.empty()
    private var showNoteFreeDelivery: Boolean = false
    private var serviceLoaded: Boolean = false
    private var presenterLoaded: Boolean = false
    private var showSortingHeader: Boolean = false
    /**
     * Cached from hidePrices() and copied into every ShelveDetailNavArg and MenuFragmentData built
     * here.
     */
    private var hidePrices: Boolean = false
    /**
     * Category whose opening was deferred by the age check; reloadAdapterWithoutRestrictedProducts
     * opens it after validation succeeds.
     */
    private var currentBaseCategoryUIModel: BaseCategoryUiModel? = null
    /**
     * One-shot flag, so the best-seller carousel's section-shown event is tracked at most once per
     * fragment instance.
     */
    private var bestSellerCarouselTracked: Boolean = false

    /**
     * Remembers whether the menu spinner should be visible, so that onResume can restore it. It
     * starts true, so the first resume shows the spinner until hideProgressBar runs.
     */
    private var showProgressBar: Boolean = true
    /**
     * Ensures MenuLoadedListener.onMenuLoadFinish is called only once, whatever the result.
     */
    private var menuLoadedTracked = false
    private var menuVisible: Boolean = false
    /**
     * Passed as needsHeader to the adapter in showMenu; onTabClick recomputes it for each tab.
     */
    private var showRenderHeader: Boolean = true
    /**
     * Set by onFocusSearchBar. While it is true, any scroll state change closes the keyboard.
     */
    private var searchFocused: Boolean = false

    @Inject
    lateinit var lastProductRender: LastProductSectionRender
    /**
     * Host callbacks are set in onAttach only when the context implements the interface, and are
     * cleared in onDetach. Every use is null-safe, so a host without them simply ignores those
     * calls.
     */
    private var onMenuFragmentInteraction: OnMenuFragmentInteraction? = null
    private var activityCallback: ShopDetailActivityCallback? = null

    @Inject
    lateinit var persuasionSectionRender: PersuasionSectionRender

    @Inject
    lateinit var secondLayerRender: SecondLayerRender

    @Inject
    lateinit var sectionListRenderer: SectionListRender

    @Inject
    lateinit var shelveSectionRenderer: ShelveSectionRender

    @Inject
    lateinit var ageValidationRenderer: AgeValidationRenderer

    private val menuPresenter: MenuPresenter by inject()
    private val ageValidationInstanceMaker: AgeValidationInstanceMaker by inject()
    private val popularDishesSectionRender: PopularDishesSectionRender by inject()
    private val discountProductSectionRender: DiscountProductSectionRender by inject()
    private val verticalTextManager: VerticalTextManager by inject()
    /**
     * Both dialogs are created on first use and reused afterwards.
     */
    private var warningDialog: WarningDialog? = null
    private var errorDialog: ErrorDialog? = null
    /**
     * One adapter instance holds every renderer added in loadRenders. It is detached from the
     * RecyclerView in onDestroyView.
     */
    private val rendererAdapter: RendererAdapter by inject()
    private val feedbackButtonSectionRender: FeedbackButtonSectionRender by inject()
    private val bannerRenderer: BannerCarouselRender by inject()
    private val demandRenderer: ShopDemandRenderer by inject()
    private val productListRenderer: ProductListRender by inject()
    private val brandedBannerCarouselRenderer: BrandedBannerCarruselRenderer by inject()
    private val brandedBannerFlows: BrandedBannerFlows by inject()
    private val bestSellerCarouselRender: BestSellerCarouselRenderer by inject()
    private val sectionHeaderListRender: SectionHeaderListRender by inject()
    private val ageValidationListener: AgeValidationListener by inject()
    /**
     * Obtained in onCreate from the host BaseInitializedActivity. initViewModel reads it and must
     * not run before onCreate.
     */
    private lateinit var repeatProductViewModel: RepeatProductViewModel
    /**
     * Taken from the host activity's ViewModel store through sharedViewModel, so other fragments
     * of the same activity see the same one-click state.
     */
    private val restaurantShopDetailViewModel: RestaurantShopDetailViewModel by sharedViewModel()

    /**
     * Guards the search-failed event so it is sent once per run of empty results. It is reset when
     * the search text is cleared.
     */
    private var trackMenuSearchFailedSent: Boolean = false


    /**
     * Trimmed search text; the no-results message also prints it.
     */
    private var filterWord: String = String.empty()

    companion object {
        private const val CHOICE_BOTTOM_SHEET_TAG = "CHOICE_BOTTOM_SHEET_TAG"

        // Writes the argument bundle that onCreate reads through MenuSaveInstanceWrapper. Optional
        // ids are written only when non-null, so a missing key, not a sentinel value, marks an
        // absent id.
        @Deprecated("use nav arguments")
        fun newInstance(
            menuDeepLinking: Boolean,
            featuredProductId: Long?,
            reorder: Boolean,
            discountViewModelList: List<HeaderItemViewModel>,
            origin: String?,
            showNoteFreeDelivery: Boolean,
            channelName: String,
            categoryId: Long? = null,
            searchValue: String? = null
        ): MenuFragment {
            val fragment = MenuFragment()
            val arguments = Bundle()
            arguments.putBoolean("restaurant_menu_deeplinking", menuDeepLinking)
            // The list must be Serializable at runtime, or this cast throws ClassCastException.
            arguments.putSerializable("discount_items_list", discountViewModelList as Serializable)
            if (featuredProductId != null) {
                arguments.putLong("featured_product_id", featuredProductId)
            }
            arguments.putString("origin", origin)
            arguments.putBoolean(
                "reorder",
                reorder
            )
            arguments.putBoolean("shownotefreedelivery", showNoteFreeDelivery)
            arguments.putString("channels_name", channelName)
            if (categoryId != null) {
                arguments.putLong("categoryId", categoryId)
            }
            arguments.putString("search_value", searchValue)
            fragment.arguments = arguments
            return fragment
        }

        // Uses the same bundle keys as the deprecated builder, plus the shop id and the business
        // type taken from the nav arg.
        fun newInstance(navArg: MenuFragmentNavArg): MenuFragment {
            val fragment = MenuFragment()
            val arguments = Bundle()
            arguments.putLong("extra_shop_id", navArg.shopId)
            arguments.putString("extra_business_type", navArg.businessType)
            arguments.putBoolean("restaurant_menu_deeplinking", navArg.menuDeepLinking)
            arguments.putSerializable("discount_items_list", navArg.discountViewModelList as Serializable)
            arguments.putString("origin", navArg.origin)
            arguments.putBoolean("reorder", navArg.reorder)
            arguments.putBoolean("shownotefreedelivery", fragment.showNoteFreeDelivery)
            arguments.putString("channels_name", navArg.channelName)
            // The category and featured product keys are written only when the nav arg holds a
            // value.
            navArg.categoryId?.run {
                arguments.putLong("categoryId", this.toLong())
            }
            navArg.featuredProductId?.run {
                arguments.putLong("featured_product_id", this.toLong())
            }
            arguments.putString("search_value", navArg.searchValue)
            fragment.arguments = arguments
            return fragment
        }
    }

    /**
     * The adapter calls this after each search pass with the matching items. The view check skips
     * passes that finish after the view is gone. Success is tracked with the match count on every
     * non-empty pass. Failure is tracked once until the text is cleared. Example: matches 3 for
     * "piz" then 0 for "pizz" and "pizza" give success(3) and a single failed("pizz", 0).
     */
    private fun afterFilter(items: List<Any?>) {
        if (view != null) {
            updateLayoutForFilter(items.size)
            if (items.isEmpty()) {
                if (!trackMenuSearchFailedSent) {
                    trackMenuSearchFailedSent = true
                    menuPresenter.trackMenuSearchFailed(filterWord, 0)
                }
            } else {
                menuPresenter.trackMenuSearchSuccess(items.size)
            }
        }
    }

    /**
     * A product cell click first records the product id as current in the shared view model, then
     * hands the click to the presenter with the MENU section and the cell's click location.
     */
    private fun attachProductListRenderer() {
        productListRenderer.addOnItemClick {
            restaurantShopDetailViewModel.setCurrentProductId(it.id)
            menuPresenter.onMenuItemClickedEvent(
                it.id,
                ProductClickedSection.MENU,
                null,
                it.clickLocation.data,
                true
            )
        }
        productListRenderer.addOnOneClick {
            restaurantShopDetailViewModel.onOneClickToAdd(it)
        }
        // The renderer asks this lambda whether products are age-restricted. ageValidationState is
        // read at call time, so the answer follows any later initAgeValidation.
        productListRenderer.addOnAgeCheckRestriction {
            ageValidationState?.isRestricted().toNotNullable()
        }
        rendererAdapter.addRenderer(productListRenderer)
    }

    /**
     * Observed against the fragment's lifecycle, since it is registered in onCreate before any
     * view exists. Only a change to true triggers the reload of restricted cells.
     */
    private fun listenOnAgeValidationChange() {
        ageValidationListener.onAgeValidationChange().observe(this) {
            if (it) {
                reloadAdapterWithoutRestrictedProducts()
            }
        }
    }

    /**
     * Initialization of renderers and content of the RendererAdapter, also set the callback.
     */
    override fun loadRenders(
        shopId: Long,
        type: BusinessType
    ) {
        // SHELVE SECTION RENDERER
        shelveSectionRenderer.onValidateAgeClick {
            // Both the shelve cell and the age-validation cell open the same cached validation
            // modal.
            showAgeValidation()
        }
        // The shop id is set before the renderer is registered, so its cells see it from the first
        // bind.
        shelveSectionRenderer.shopId = shopId
        shelveSectionRenderer.onShowSkuMessage { message, messageType ->
            showMessageTooltip(message, messageType)
        }
        rendererAdapter.addRenderer(shelveSectionRenderer)

        // SECTION_LIST_RENDERER
        sectionListRenderer.setItemClickListener(this)
        rendererAdapter.addRenderer(sectionListRenderer)

        // PRODUCT LIST RENDERER
        attachProductListRenderer()

        // DISCOUNT PRODUCT LIST RENDERER
        discountProductSectionRender.setBusinessType(type)
        discountProductSectionRender.setShopId(shopId)
        discountProductSectionRender.setItemClickListener(this)
        rendererAdapter.addRenderer(discountProductSectionRender)

        // POPULAR DISHES
        popularDishesSectionRender.setItemClickListener(object :
            MenuItemClickedListener {
            // This wrapper records the clicked product as current in the shared view model before
            // delegating to the fragment's own handler. A null product id skips the record but is
            // still forwarded.
            override fun onMenuItemClicked(menuProduct: MenuProduct, clickedPosition: Int, type: ProductClickedSection) {
                restaurantShopDetailViewModel.setCurrentProductId(menuProduct.id)
                this@MenuFragment.onMenuItemClicked(menuProduct, clickedPosition, type)
            }

            override fun onMenuItemClicked(productId: Long?, section: ProductClickedSection, shopDetailSwimlaneTypes: ShopDetailSwimlaneTypes?) {
                productId?.let { restaurantShopDetailViewModel.setCurrentProductId(it) }
                this@MenuFragment.onMenuItemClicked(productId, section, shopDetailSwimlaneTypes)
            }
        })
        popularDishesSectionRender.setBusinessType(type)
        popularDishesSectionRender.setShopId(shopId)
        rendererAdapter.addRenderer(popularDishesSectionRender)

        lastProductRender.setItemClickListener(this)
        rendererAdapter.addRenderer(lastProductRender)

        populateWithBanner(rendererAdapter)

        ageValidationRenderer.onValidateAgeClick {
            showAgeValidation()
        }
        rendererAdapter.addRenderer(ageValidationRenderer)
        rendererAdapter.addRenderer(sectionHeaderListRender)

        // Bound to the fragment's lifecycle, not to the view's lifecycle.
        demandRenderer.setLifecycleOwner(this)
        demandRenderer.onResponse {
            menuPresenter.trackDemandParams(it)
        }

        // Closing the demand cell removes it from the list and reports the hidden state to the
        // presenter.
        demandRenderer.onCloseClick {
            rendererAdapter.removeAnyItems(ShopDemandRendererFilter)
            menuPresenter.showShopDemand(false)
        }

        rendererAdapter.addRenderer(makeSecondLayerRender())
        rendererAdapter.addRenderer(persuasionSectionRender)
        rendererAdapter.addRenderer(demandRenderer)

        bestSellerCarouselRender.setLifecycleOwner(this)
        // Only carousel items with originalData reach the presenter. They are reported as position
        // 0 in the CUSTOM_SECTION section.
        bestSellerCarouselRender.setOnAction {
            it.originalData?.run {
                menuPresenter.onMenuItemClicked(this, 0, ProductClickedSection.CUSTOM_SECTION)
            }
        }

        bestSellerCarouselRender.setOnShowSkuMessage { message, messageType ->
            showMessageTooltip(message, messageType)
        }

        rendererAdapter.addRenderer(bestSellerCarouselRender)

        feedbackButtonSectionRender.setOnClickFeedbackButton(
            FeedbackDialogAction(this)
        )
        feedbackButtonSectionRender.setNotifyTracking {
            menuPresenter.onNotifyFeedbackButtonTracking()
        }

        rendererAdapter.addRenderer(feedbackButtonSectionRender)

        // Registers the branded carousel for this shop under the "shop_menu" placement, with the
        // presenter's handler receiving banner clicks.
        brandedBannerCarouselRenderer.setData(shopId, "shop_menu", menuPresenter::onClickBrandedBanner)

        rendererAdapter.addRenderer(brandedBannerCarouselRenderer)
        // Header, paging shimmer, error cell, load-more and search are all wired here. The search
        // result comes back through afterFilter, which updates the layout and tracking.
        rendererAdapter.onGetHeaderLayout { headerView }
        rendererAdapter.onGetPagingLayout(SectionListShimmerLayoutProvider)
        rendererAdapter.onGetErrorLayout(ErrorCellLayout())
        rendererAdapter.onLoadMore(PagingInvokedAction(menuPresenter))
        rendererAdapter.onSearch(SearchAction(menuPresenter))
        rendererAdapter.afterSearch(::afterFilter)
    }

    /**
     * Categories that need an age check open only for users already known to be adult. Any other
     * user has the category parked in currentBaseCategoryUIModel while the modal is shown. Before
     * initAgeValidation has run, the adult check is false and showAgeValidation has no state to
     * build a view from, so nothing opens.
     */
    private fun makeSecondLayerRender(): SecondLayerRender {
        secondLayerRender.initViewModel(getViewModelSupport())
        secondLayerRender.setOnClick {
            if (it.requiresAgeCheck) {
                if (ageValidationState?.isAdultUser() == true) {
                    navigateToCategoryDetail(it)
                } else {
                    currentBaseCategoryUIModel = it
                    showAgeValidation()
                }
            } else {
                navigateToCategoryDetail(it)
            }
        }
        secondLayerRender.setOnMessageError { message ->
            showMessageTooltip(message)
        }
        return secondLayerRender
    }

    /**
     * The banner's product id may be null here; setAdvertisingBanner wires this click only when
     * the id is non-zero.
     */
    private fun onImageAdvertisingClick() {
        menuPresenter.onMenuItemClickedEvent(
            id = menuPresenter.menuBanner?.productId,
            productClickedSection = ProductClickedSection.MENU
        )
    }

    /**
     * Stays null until initAgeValidation runs. Every age gate in this class reads it null-safely.
     */
    private var ageValidationState: AgeValidationState? = null
    /**
     * Set through setSectionListRequiresAgeCheck. onMenuViewAllClicked reads it right after
     * calling menuPresenter.sectionListRequiresAgeCheck, so only a value set before that read
     * counts.
     */
    private var sectionListRequiresAgeCheck = false
    private var ageValidationView: BasicAgeValidation? = null
    /**
     * Set when showErrorDialog is called while paused; onStart shows the deferred dialog.
     */
    private var pendingErrorDialog: Boolean = false
    private var onPause: Boolean = false
    /**
     * The last banner clicked. getMenuFragmentData consumes it and resets it.
     */
    private var currentBanner: BannerUiModel? = null
    /**
     * Created in onViewCreated. Scrolling helpers do nothing while it is null.
     */
    private var linearLayoutManager: LinearLayoutManager? = null

    /**
     * A banner click stores the banner, so that onSearchTap can derive a category index, and is
     * then handled as a "view all" on the banner's section, which passes through the age gate.
     */
    private fun populateWithBanner(rendererAdapter: RendererAdapter) {
        bannerRenderer.setOnAction(object : OnBannerListener<BannerUiModel> {
            override fun onItemClick(model: BannerUiModel) {
                onBannerClicked(model)
            }

            override fun onItemLoaded(model: BannerUiModel, adapterPosition: Int) {
                menuPresenter.onBannerLoaded(model)
            }

            private fun onBannerClicked(model: BannerUiModel) {
                currentBanner = model
                menuPresenter.onBannerClicked(model)
                onMenuViewAllClicked(model.sectionId, null, model.trackingCell)
            }
        })
        rendererAdapter.addRenderer(bannerRenderer)
    }

    private fun navigateToCategoryDetail(category: BaseCategoryUiModel) {
        menuPresenter.onCategoryClicked(category)
    }

    /**
     * Checks only the last visible row: when that row's item view is a BestSellerCarouselView, the
     * section-shown event is sent and the flag stops further checks. The cast relies on the
     * LinearLayoutManager installed in onViewCreated.
     */
    private fun observeBestSellerShown(recyclerView: RecyclerView) {
        if (!bestSellerCarouselTracked) {
            (recyclerView.layoutManager as LinearLayoutManager).let { layoutManager ->
                val lastItem = layoutManager.findLastVisibleItemPosition()
                val viewHolderForAdapterPosition = recyclerView.findViewHolderForAdapterPosition(lastItem)
                viewHolderForAdapterPosition?.run {
                    if (itemView is BestSellerCarouselView) {
                        bestSellerCarouselTracked = true
                        bestSellerCarouselRender.trackSectionShow()
                    }
                }
            }
        }
    }

    /**
     * Nothing happens for a null banner or an empty image. The image is clickable only when the
     * banner has a non-zero product id. The tinted spinner is hidden only on a successful image
     * load.
     */
    private fun setAdvertisingBanner(menuBanner: MenuBanner?) {
        if (menuBanner?.image != null && menuBanner.image != "") {
            progressBarAdvertisingBanner.indeterminateDrawable.setColorFilter(
                ContextCompat.getColor(requireContext(), R.color.spinner_color),
                PorterDuff.Mode.SRC_IN
            )
            if (menuBanner.productId != 0L) {
                imageViewAdvertisingBanner.isClickable = true
                imageViewAdvertisingBanner.setOnClickListener { onImageAdvertisingClick() }
            } else {
                imageViewAdvertisingBanner.isClickable = false
            }
            val image = menuBanner.image
            relativeLayoutAdvertisingBanner.setVisible()
            progressBarAdvertisingBanner.setVisible()
            imageViewAdvertisingBanner.load(image) { onSuccess { progressBarAdvertisingBanner.setGone() } }
        }
    }

    /**
     * The validation view is built once from the current state, with this fragment as its
     * callback, and is then reused for every modal. With no state, no view exists and no modal is
     * shown.
     */
    private fun showAgeValidation() {
        if (ageValidationView == null) {
            ageValidationView = ageValidationState?.getNewValidationView(requireContext())
            ageValidationView?.setCallback(this)
        }
        ageValidationView?.showModal(R.string.age_validation_section_message, menuPresenter.shopId)
    }

    /**
     * Remove all the items in the renderer adapter.
     */
    override fun clearRenderAdapter() {
        // Removes every item but keeps the registered renderers.
        rendererAdapter.clear()
    }

    override fun context(): Context? {
        return context
    }

    override fun gotoBrandedBannerDetail(shopId: Long, bannerId: String, reorder: Boolean, origin: String) {
        brandedBannerFlows.gotoBrandedBanner(requireActivity(), shopId, bannerId, origin, reorder)
    }

    override fun gotoShopList() {
        onMenuFragmentInteraction?.onBack()
    }

    override fun hidePrices(hide: Boolean) {
        hidePrices = hide
        menuPresenter.setHidePrices(hide)
    }

    /**
     * Method to hide the [ProgressBar] at the Menu Fragment.
     */
    override fun hideProgressBar() {
        // requireView throws if the view is gone. The flag is stored so that onResume keeps the
        // spinner hidden.
        val progressBarFragmentMenu = this.requireView().findViewById<ProgressBar>(R.id.progressBarFragmentMenu)
        progressBarFragmentMenu?.setGone()
        showProgressBar = false
    }

    /**
     * Init the age validation state for the given restriction.
     */
    fun initAgeValidation(ageRestriction: AgeRestriction) {
        // Must run before any age gate, otherwise those gates see no restriction state.
        ageValidationState = ageValidationInstanceMaker.getInstance(ageRestriction)
    }

    /**
     * The one-click flag is pushed into the shared view model first. Each emission of successMenu
     * afterwards reloads the standard menu through the presenter.
     */
    override fun initViewModel(flag: FwfResult?, menuItemListHelper: MenuItemListHelper) {
        restaurantShopDetailViewModel.setEnableOneClick(menuPresenter.isEnableOneClickToAdd())
        repeatProductViewModel.init(flag, menuItemListHelper)
        repeatProductViewModel.successMenu.observe(this) {
            menuPresenter.loadMenuForStandard()
        }
    }

    /**
     * Initialize the component of the injector.
     */
    override fun initializeInjector() {
        // If there is no activity or no UiComponent, injection is skipped and the @Inject lateinit
        // fields stay unset.
        activity?.run {
            val ui: UiComponent? = ContextUtils.getUiComponent(this)
            ui?.run {
                inject(this@MenuFragment)
            }
        }
    }

    /**
     * Load the NavigationSection to scroll at the Menu.
     */
    override fun loadNavigationSection(
        navigationSectionList: ArrayList<NavigationSection>,
        showMenuButton: Boolean
    ) {
        // The host draws the navigation bar; its lambdas handle search, section selection and the
        // menu button. A selected section is both marked in the presenter and scrolled to, with
        // the same +1 offset as onItemClickMenu: a section at position 2 scrolls adapter row 3 to
        // the top.
        activityCallback?.loadNavigationSection({
            menuPresenter.navigationSectionSearchClick()
        }, { section ->
            menuPresenter.selectSection(
                navigationSection = section,
                position = section.position,
                menuSectionClicked = false
            )
            scrollToSection(section.position + 1)
        }, navigationSectionList, {
            menuPresenter.onMenuClicked()
        }, showMenuButton)
        // When the scroll state changes, the first visible row is reported to the presenter as the
        // current position, with no section object and menuSectionClicked false.
        recyclerViewMenu.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                linearLayoutManager?.also {
                    val firstVisibleItemPos = it.findFirstVisibleItemPosition()
                    menuPresenter.selectSection(position = firstVisibleItemPos, navigationSection = null, menuSectionClicked = false)
                }
            }
        })
    }

    /**
     * With offset 0, the row is placed at the top edge instead of merely brought into view.
     */
    private fun scrollToSection(position: Int) {
        linearLayoutManager?.scrollToPositionWithOffset(position, 0)
    }

    override fun menuFavoriteClicked() {
        menuPresenter.invokeUpdateFavorite()
    }

    override fun menuSearchClicked() {
        menuPresenter.searchBarOnClick()
    }

    /**
     * Filters the menu with the given search text.
     */
    override fun menuSearchTextChange(text: String?) {
        // Ignored while the presenter has no items or the view is gone. Null or blank text trims
        // to empty, which resets the failed-search guard, clears the filter and restores the
        // layout using the full item count. Example: "  " takes the clear branch, while " pizza "
        // searches "pizza".
        if (menuPresenter.items.isNotEmpty() && view != null) {
            filterWord = (text?.trim()) ?: String.empty()
            menuPresenter.updateFilterWord(filterWord)

            if (filterWord.isNotEmpty()) rendererAdapter.search(filterWord) else {
                trackMenuSearchFailedSent = false
                rendererAdapter.clearSearch()
                updateLayoutForFilter(menuPresenter.items.size)
            }
        }
    }

    override fun menuShareClicked() {
        menuPresenter.shareMenu()
    }

    override fun menuVisible(): Boolean {
        return menuVisible
    }

    /**
     * Unlike scrollToSection, this only scrolls the row into view, without pinning it to the top.
     */
    override fun moveScrollToPosition(position: Int) {
        recyclerViewMenu.layoutManager?.scrollToPosition(position)
    }

    override fun navigateToProduct(
        menuProduct: MenuProduct,
        cartItemData: CartItemData,
        featuredProduct: Boolean,
        clickedPosition: Int,
        productClickedSection: ProductClickedSection?,
        reorder: Boolean?,
        filterText: String?
    ) {
        onMenuFragmentInteraction?.onStartProductDetail(
            menuProduct = menuProduct,
            cartItemData = cartItemData,
            featuredProduct = featuredProduct,
            clickedPosition = clickedPosition,
            productClickedSection = productClickedSection,
            reorder = reorder,
            filterText = filterText
        )
    }

    /**
     * When the user is adult, restricted cells reload, which also opens any parked category. A
     * "view all" blocked earlier is replayed only if both a section id and a tracking cell were
     * stored. When the user is not adult, only the tooltip is shown.
     */
    override fun onAcceptAgeDateClicked(isAdult: Boolean) {
        if (isAdult) {
            reloadAdapterWithoutRestrictedProducts()
            currentSectionId?.run {
                if (currentViewAllCellTracking.isNotEmpty()) {
                    menuPresenter.onMenuViewAllClicked(this, null, currentViewAllCellTracking)
                }
            }
        } else {
            context?.getString(R.string.age_validation_section_message)?.let { showMessageTooltip(it) }
        }
    }

    /**
     * The scroll and fading settings and the observers are applied once the view hierarchy is in
     * place.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        registerForContextMenu(recyclerViewMenu)
        recyclerViewMenu.overScrollMode = View.OVER_SCROLL_NEVER
        recyclerViewMenu.isVerticalFadingEdgeEnabled = false
        registerRestaurantObservers()
    }

    /**
     * Both observers use viewLifecycleOwner, so they stop with the view. Each navigation event
     * stops the product's spinner, whether or not it also asks to navigate.
     */
    private fun registerRestaurantObservers() {
        restaurantShopDetailViewModel.navigateToDetail.observe(
            viewLifecycleOwner,
            {
                it.contentIfNotHandled?.run {
                    stopLoadingIndicator(this.data.id)
                    if (this.navigate) {
                        menuPresenter.onMenuItemClickedEvent(
                            id = this.data.id,
                            productClickedSection = ProductClickedSection.MENU,
                            clickLocation = this.clickLocation
                        )
                    }
                }
            }
        )
        // Errors stop the spinner and show either the closed-shop warning or a generic tooltip. A
        // completed add removes the pending entry and writes the new total into the product's
        // cell. Both item and cart updates rewrite quantities in bulk.
        restaurantShopDetailViewModel.onClickAction.observe(viewLifecycleOwner, { action ->
            when (action) {
                is OneClickAction.Error -> {
                    stopLoadingIndicator(action.productId)
                    if (action.shopClosedWithoutPreOrder) showWarningDialog(action.businessType)
                    else showMessageTooltip(getString(R.string.text_message_error_one_click_to_add))
                }
                is OneClickAction.Complete -> {
                    menuPresenter.blockChangeOfferJoker()
                    restaurantShopDetailViewModel.removePending(action.productId)
                    updateProductQuantity(action.productId, action.total)
                }
                is OneClickAction.Track -> {
                    menuPresenter.trackProductClicked(action.result, productClickedSection = ProductClickedSection.MENU, shopDetailSwimlaneTypes = null, clickLocation = action.clickLocation)
                }
                is OneClickAction.UpdateItems -> {
                    updateProductsQuantity(action.items)
                }
                is OneClickAction.UpdateCart -> {
                    updateProductsQuantity(action.items)
                }
                is OneClickAction.LimitExceeded -> {
                    stopLoadingIndicator(action.productId)
                }
                is OneClickAction.Loading -> Unit
            }
        })
    }

    // Reloads only the items of type T that match the update predicate
    private inline fun <reified T> RendererAdapter.itemChange(noinline update: (T) -> Boolean) {
        reload { item -> item is T && update(item) }
    }

    /**
     * The predicate chooses which items to rebind: shelves and product lists that require an age
     * check. When a SecondLayerUiModel item is tested, the parked category is opened from inside
     * the predicate, and that item is not reloaded. Afterwards the age-validation cells are
     * removed.
     */
    private fun reloadAdapterWithoutRestrictedProducts() {
        rendererAdapter.reload {
            when (it) {
                is SecondLayerUiModel -> {
                    currentBaseCategoryUIModel?.run(this::navigateToCategoryDetail)
                    false
                }
                is ShelveSectionViewModel -> it.requiresAgeCheck
                is ProductListUiModel -> it.requiresAgeCheck
                else -> false
            }
        }
        rendererAdapter.removeItems(AgeValidationFilter)
    }

    /**
     * The presenter is notified before the base class handles the result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        menuPresenter.onActivityResult()
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnMenuFragmentInteraction) {
            onMenuFragmentInteraction = context
        }
        if (context is ShopDetailActivityCallback) {
            activityCallback = context
        }
    }

    override fun onCancelCicked() {
        menuPresenter.trackClosedClickedMenuOptions()
    }

    /**
     * The category index comes from the presenter's lookup of the category id, and the cached
     * hidePrices flag is carried over.
     */
    override fun onCategoryClicked(data: CategoryData) {
        val shelveDetailNavArg = data.asNavArg().also {
            it.categoryIndex = menuPresenter.getCategoryIndex(data.id)
            it.hidePrices = hidePrices
        }
        onMenuFragmentInteraction?.onStartShelveDetail(shelveDetailNavArg)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requires the bundle written by newInstance; creating the fragment without arguments
        // throws here.
        val bundle: Bundle = arguments ?: throw NullPointerException("Arguments can NOT be null")
        // When the presenter's restore flow emits true, the fragment leaves through the host's
        // back action.
        menuPresenter.restoreFlow.observe(this) {
            if (it) {
                gotoShopList()
            }
        }
        // The presenter reads the bundle through the wrapper. It must be initialized before
        // anything else calls it.
        menuPresenter.init(this, MenuSaveInstanceWrapper(bundle))
        presenterLoaded = true
        // The cast requires the host to be a BaseInitializedActivity, or it throws
        // ClassCastException.
        repeatProductViewModel = (requireActivity() as BaseInitializedActivity).getViewModel(RepeatProductViewModel::class.java)
        listenOnAgeValidationChange()
        // A feedback sheet the fragment manager made again (a rotation, a restored process) thanks through this fragment.
        (fragmentManager?.findFragmentByTag(FeedbackOptionDialog.TAG) as? FeedbackOptionDialog)?.onSuccess = FeedbackSuccessAction(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onActivityCreated(savedInstanceState)
        // The returned root is fragment_menu, whose views are reached through synthetic accessors
        // such as recyclerViewMenu.
        val rootView = inflater.inflate(R.layout.fragment_menu, container, false)
        inflater.inflate(R.layout.fragment_menu_item_header, container, false)
        return rootView
    }

    /**
     * The presenter stops before the base teardown. Clearing the adapter afterwards unhooks the
     * long-lived adapter from the view that is being destroyed.
     */
    override fun onDestroyView() {
        menuPresenter.onStop()
        super.onDestroyView()
        recyclerViewMenu.adapter = null
    }

    override fun onDetach() {
        onMenuFragmentInteraction = null
        activityCallback = null
        super.onDetach()
    }

    override fun onFocusSearchBar(focus: Boolean) {
        searchFocused = focus
    }

    override fun onItemClickMenu(navigationSection: NavigationSection) {
        // Unlike the bar selection in loadNavigationSection, this path marks the selection as made
        // from the menu, then scrolls with the same +1 offset.
        menuPresenter.selectSection(navigationSection, navigationSection.position, true)
        scrollToSection(navigationSection.position + 1)
    }

    override fun onMenuItemClicked(
        menuProduct: MenuProduct,
        clickedPosition: Int,
        type: ProductClickedSection
    ) {
        menuPresenter.onMenuItemClickedEvent(
            menuProduct,
            clickedPosition,
            type,
            null
        )
    }

    override fun onMenuLoaded(isSuccess: Boolean) {
        // Reported only when the host implements MenuLoadedListener, but the flag is set either
        // way, so a later call never reports.
        if (!menuLoadedTracked) {
            (activity as? MenuLoadedListener)?.also { it.onMenuLoadFinish(isSuccess) }
            menuLoadedTracked = true
        }
    }

    /**
     * The presenter is first asked whether the section needs an age check. The request is parked
     * and the modal shown only when the user is restricted and the section requires the check;
     * otherwise the presenter handles it at once.
     */
    override fun onMenuViewAllClicked(sectionId: Long?, bannerUrl: String?, viewAllCellTracking: String) {
        menuPresenter.sectionListRequiresAgeCheck(sectionId)
        if (ageValidationState?.isRestricted().toNotNullable() && sectionListRequiresAgeCheck) {
            currentSectionId = sectionId
            currentViewAllCellTracking = viewAllCellTracking
            showAgeValidation()
        } else {
            menuPresenter.onMenuViewAllClicked(sectionId, bannerUrl, viewAllCellTracking)
        }
    }

    override fun onPause() {
        super.onPause()
        // Cleared in onStart, so showErrorDialog defers only between onPause and the next onStart.
        onPause = true
    }

    override fun onResume() {
        super.onResume()
        menuPresenter.onResume()
        restaurantShopDetailViewModel.resumeTransactions()
        // Restores the spinner state recorded by the last show or hide call.
        if (showProgressBar) showProgressBar() else hideProgressBar()
    }

    override fun onSearchTap(searchData: SearchData) {
        // Consumes the last clicked banner, so only the first search tap after a banner click gets
        // its index.
        val menuFragmentData = getMenuFragmentData()
        val shelveDetailNavArg = searchData.asNavArg().also {
            it.categoryIndex = menuFragmentData.categoryIndex
            it.hidePrices = menuFragmentData.hidePrice
        }
        onMenuFragmentInteraction?.onStartShelveDetail(shelveDetailNavArg)
    }

    /**
     * The category index is the banner index plus one, or -1 with no banner. Example: a banner
     * with index 2 gives 3; the next call gives -1.
     */
    private fun getMenuFragmentData(): MenuFragmentData {
        val menuFragmentData = MenuFragmentData(
            categoryIndex = if (currentBanner != null) currentBanner!!.index + 1 else -1,
            hidePrice = hidePrices
        )
        currentBanner = null
        return menuFragmentData
    }

    override fun onShareMenu() {
        // A null or blank share text shows no share sheet. The share is tracked from the callback
        // of Share.text.
        menuPresenter.shareText.takeUnless { it.isNullOrBlank() }?.let {
            Share.text(requireContext(), text = it) {
                menuPresenter.trackShare()
            }
        }
    }

    override fun onShopLoaded(shop: Shop) {
        menuPresenter.notifyShopLoaded(shop)
    }

    /**
     * Besides the category index and price flag, the presenter supplies the section image type,
     * and the tracking origin is taken from the data.
     */
    override fun onShowMoreClicked(data: SectionMoreData) {
        val shelveDetailNavArg = data.asNavArg().also {
            it.categoryIndex = menuPresenter.getCategoryIndex(data.id)
            it.hidePrices = hidePrices
            it.sectionImageType = menuPresenter.getMenuSectionImageType(data.id)
            it.originTracking = data.tacking
        }
        onMenuFragmentInteraction?.onStartShelveDetail(shelveDetailNavArg)
    }

    override fun onStart() {
        super.onStart()
        menuPresenter.onStart()
        onPause = false
        // A dialog requested while paused is shown here, once the fragment is started again.
        if (pendingErrorDialog) showErrorDialog()
    }

    /**
     * The render header appears only on the default tab: SECTIONS when sections are the default,
     * otherwise CATALOGS. The spinner and paddings are set before the presenter switches tabs.
     */
    fun onTabClick(type: TabTypes) {
        val isSectionsTabDefault = menuPresenter.isSectionsTabDefault()
        showRenderHeader = if (!isSectionsTabDefault) type == TabTypes.CATALOGS else type == TabTypes.SECTIONS
        showProgressBar()
        updateRecyclerPaddings(type == TabTypes.SECTIONS, isSectionsTabDefault)
        menuPresenter.setOnTabClick(type)
    }

    /**
     * The adapter is attached here and detached in onDestroyView. The scroll listener closes the
     * keyboard while search has focus, and checks for the best-seller carousel on each state
     * change.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        animFadeIn = AnimationUtils.loadAnimation(context, R.anim.order_fade_in)
        linearLayoutManager = LinearLayoutManager(context)
        recyclerViewMenu.layoutManager = linearLayoutManager
        recyclerViewMenu.adapter = rendererAdapter
        recyclerViewMenu.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (searchFocused) {
                    activityCallback?.closeKeyboard()
                }
                observeBestSellerShown(recyclerView)
            }
        }
        )
    }

    override fun pagingInvoked() {
        menuPresenter.pagingInvoked()
    }

    override fun recyclerViewListClicked(productId: Long?) {
        menuPresenter.onMenuItemClickedEvent(id = productId, productClickedSection = ProductClickedSection.MENU, shopDetailSwimlaneTypes = null)
    }

    fun setDeliverByTrackingTag(tag: String) {
        menuPresenter.setDeliverByTrackingTag(tag)
    }

    /**
     * Must run before the adapter first needs a header; see headerView.
     */
    override fun setHeaderView(view: View) {
        this.headerView = view
    }

    /**
     * Hiding the menu page clears any active search filter.
     */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        this.menuVisible = menuVisible
        if (!menuVisible) {
            rendererAdapter.clearSearch()
        }
    }

    /**
     * Set if the section list requires an age check or not.
     */
    override fun setSectionListRequiresAgeCheck(requiresCheck: Boolean) {
        sectionListRequiresAgeCheck = requiresCheck
    }

    /**
     * Set if the sorting header is shown or not.
     */
    override fun setShowSortingHeader(showSortingHeader: Boolean) {
        this.showSortingHeader = showSortingHeader
    }

    /**
     * Shown in the child fragment manager, so it follows this fragment's lifecycle.
     */
    override fun showBottomSheetMenu(values: ArrayList<NavigationSection>) {
        MenuBottomSheetDialog
            .newInstance(values)
            .show(childFragmentManager, CHOICE_BOTTOM_SHEET_TAG)
    }

    /**
     * Method to show the ErrorDialog on the screen.
     */
    override fun showErrorDialog() {
        // While paused, the request is stored and replayed by onStart. Otherwise the single
        // ErrorDialog instance is shown in the parent fragment manager; if that manager is null,
        // nothing is shown and the pending flag stays cleared.
        if (onPause) {
            pendingErrorDialog = true
            return
        }
        pendingErrorDialog = false
        if (errorDialog == null) {
            errorDialog = ErrorDialog.newInstance()
        }
        val fragmentManager: FragmentManager? = fragmentManager
        if (fragmentManager != null) {
            errorDialog?.show(fragmentManager, 59.toString())
        }
    }

    /**
     * Called when the header data is ready: it logs the profile view, shows the advertising
     * banner, hides the spinner and marks the service as loaded.
     */
    override fun showHeader() {
        GoogleAnalyticsHandler.getInstance().restaurantProfile()
        setAdvertisingBanner(menuPresenter.menuBanner)
        hideProgressBar()
        serviceLoaded = true
    }

    override fun showMenu(menuItems: List<Any>, hasMoreItems: Boolean) {
        // hasMoreItems tells the adapter whether to append the paging footer, and the header
        // follows the current tab.
        rendererAdapter.updateItemsWithHeaderOrFooter(menuItems, hasMoreItems, needsHeader = showRenderHeader)
        hideProgressBar()
    }

    override fun showMenuErrorMessageTooltip() {
        showMessageTooltip(getString(R.string.not_working_as_well))
    }

    override fun showMenuOptionsActivity(values: ArrayList<NavigationSection>) {
        activityCallback?.showMenuOptionsFragment(values)
    }

    override fun showMessageTooltip(message: String, toastType: PeyaToast.ToastType) {
        activityCallback?.showMessageTooltip(message, toastType)
    }

    override fun showPizzaPizzaPromotions(shopId: Long, visible: Boolean) {
        onMenuFragmentInteraction?.onShowPizzaPizzaPromotions(shopId, visible)
    }

    /**
     * Method to display the [ProgressBar] when the Menu is loading.
     */
    override fun showProgressBar() {
        // requireView throws if the view is gone. The flag lets onResume show the spinner again.
        val progressBarFragmentMenu = this.requireView().findViewById<ProgressBar>(R.id.progressBarFragmentMenu)
        progressBarFragmentMenu?.setVisible()
        showProgressBar = true
    }

    override fun showShopDemand(showShopDemand: Boolean) {
        this.showShopDemand = showShopDemand
        menuPresenter.showShopDemand(showShopDemand)
    }

    override fun showWarningClosedForDemandDialog(shop: Shop) {
        // warningDialog is created on the first call to any of the three warning methods and then
        // reused, so its message is the one chosen at creation. The event is tracked only when a
        // fragment manager exists to show it.
        if (warningDialog == null) {
            warningDialog = WarningDialog.newInstance(getString(R.string.no_delivery_momentarily))
        }
        val fragmentManager = fragmentManager
        if (fragmentManager != null) {
            warningDialog?.show(fragmentManager, 60.toString())
            menuPresenter.trackWarningClosedForDemand()
        }
    }

    override fun showWarningClosedOrDeleteShopDialog(businessType: String) {
        if (warningDialog == null) {
            // Text varies by business type; tracked as a deleted partner.
            warningDialog = WarningDialog.newInstance(verticalTextManager.getClosedOrDeleteItemText(businessType))
        }
        val fragmentManager = fragmentManager
        if (fragmentManager != null) {
            warningDialog?.show(fragmentManager, 60.toString())
            menuPresenter.trackWarningDeletedPartner()
        }
    }

    override fun showWarningDialog(businessType: String) {
        if (warningDialog == null) {
            // Also shown by the one-click observer when the shop is closed without pre-order;
            // tracked as a closed partner.
            warningDialog = WarningDialog.newInstance(verticalTextManager.getClosedItemText(businessType))
        }
        val fragmentManager = fragmentManager
        if (fragmentManager != null) {
            warningDialog?.show(fragmentManager, 60.toString())
            menuPresenter.trackWarningClosedPartner()
        }
    }

    override fun trackShelves() {
        // Hands the presenter a snapshot of the adapter's current items for shelf tracking.
        menuPresenter.trackShelvesLoaded(rendererAdapter.getItems())
    }

    override fun updateNavigationSection(navigationSectionList: ArrayList<NavigationSection>) {
        activityCallback?.updateNavigationSection(navigationSectionList)
    }

    override fun getPresenter(): MenuContract.Presenter<*>? {
        return menuPresenter
    }

    override fun onFwfGetsResults() {
        // nothing by the moment
    }

    override fun processUnavailableError() {
        // nothing by the moment
    }

    override fun goToUnavailableService() {
        // nothing by the moment
    }

    /**
     * Rebinds only the cells matched by the StopLoadingItemChange for this product id.
     */
    private fun stopLoadingIndicator(productId: Long) {
        rendererAdapter.reload(StopLoadingItemChange(productId))
    }

    private fun updateProductQuantity(productId: Long, total: Int) {
        // Rebinds the product's cell with the new total from a completed one-click add.
        rendererAdapter.reload(UpdateProductQuantityItemChange(productId, total))
    }

    private fun updateProductsQuantity(items: List<Pair<Long, Int>>) {
        // An empty update list skips the reload entirely.
        if (items.isEmpty()) return

        rendererAdapter.reload(UpdateProductsQuantityItemChange(items))

    }

    /**
     * Optional host interface; onMenuLoaded uses it only when the activity implements it.
     */
    interface MenuLoadedListener {
        fun onMenuLoadFinish(isSuccess: Boolean)
        fun gotoProductDetail()
    }

    /**
     * Required for navigation. Without it, product, shelve and back actions are silently dropped.
     */
    interface OnMenuFragmentInteraction {
        fun onShowPizzaPizzaPromotions(shopId: Long, visible: Boolean)
        fun onStartShelveDetail(data: ShelveDetailNavArg)
        fun onBack()

        fun onStartProductDetail(
            menuProduct: MenuProduct,
            cartItemData: CartItemData,
            featuredProduct: Boolean,
            clickedPosition: Int,
            productClickedSection: ProductClickedSection?,
            reorder: Boolean?,
            filterText: String?
        )
    }

    override fun showAppInitDialog() {}

    override fun onShowDialog(action: Int) {}

    /**
     * With zero results, the header and list are hidden and a message showing the filter word
     * appears. Any other count restores both and hides the message.
     */
    private fun updateLayoutForFilter(resultQuantity: Int) {
        if (resultQuantity == 0) {
            // No Elements found update UI
            requireView().findViewById<LinearLayout>(R.id.fragmentMenuItemHeaderLayout)?.setGone()
            recyclerViewMenu.setGone()
            tvNoResults.setVisible()
            tvNoResults.text = String.format(getString(R.string.tab_menu_no_results_by_filtered_text), filterWord)
        } else {
            requireView().findViewById<LinearLayout>(R.id.fragmentMenuItemHeaderLayout)?.setVisible()
            recyclerViewMenu.setVisible()
            tvNoResults.setGone()
        }
    }

    fun backFromComments() {
        // The synthetic view reference is null when there is no view, so no scroll happens then.
        if (recyclerViewMenu != null) {
            recyclerViewMenu.layoutManager?.scrollToPosition(0)
        }
    }

    /**
     * Padding is 16dp only while the sections tab is selected. It goes on the bottom alone when
     * sections are also the default tab, and on both top and bottom when they are not; any other
     * tab gets zero padding on all sides.
     */
    private fun updateRecyclerPaddings(isSectionTabSelected: Boolean, isSectionTabDefault: Boolean) {
        val padding = if (isSectionTabSelected) resources.getDimension(R.dimen.dimen_16dp).toInt() else 0

        if (isSectionTabDefault && isSectionTabSelected) {
            recyclerViewMenu.setPadding(0, 0, 0, padding)
        } else {
            recyclerViewMenu.setPadding(0, padding, 0, padding)
        }
    }

    override fun onMenuItemClicked(productId: Long?, section: ProductClickedSection, shopDetailSwimlaneTypes: ShopDetailSwimlaneTypes?) {
        // Forwards swimlane clicks together with their swimlane type; the MenuProduct overload
        // above passes no swimlane.
        menuPresenter.onMenuItemClickedEvent(id = productId, productClickedSection = section, shopDetailSwimlaneTypes = shopDetailSwimlaneTypes)
    }
}
