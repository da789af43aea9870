/*
 * Drives a shop banner's product grid screen. init stores the shop, banner, origin and reorder
 * flag, reads the currency, then fetches the banner; its products are posted as a grid model, and
 * a missing banner or product list posts a finish signal instead. Search filters the loaded list
 * locally and reposts the grid, with tracking sent after a two-second delay that a newer search
 * cancels. Product taps fetch the full menu product, copy the banner's age-check and campaign data
 * onto it, track the tap and post it for navigation. The cart button model is rebuilt from the
 * checkout cart on each resume, and taps on it are ignored until the next resume.
 */
package com.renretix.ncr_banners.businesslogic.viewmodels

import android.content.Context
import android.os.Handler

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.renretix.commons.flows.ncr.TagsHelper
import com.renretix.commons.util.extensions.toFormatted
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.models.enums.ProductClickedSection
import com.renretix.models.extensions.empty
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.shopping.product.MenuProduct
import com.renretix.models.results.GetCartResult
import com.renretix.models.shop.repository.ShopDataRepository
import com.renretix.ncr_banners.R
import com.renretix.ncr_banners.businesslogic.entities.BrandedBanner
import com.renretix.ncr_banners.businesslogic.entities.BrandedBannerProduct
import com.renretix.ncr_banners.businesslogic.entities.TaggedProductsLoadedTrackingDataItem
import com.renretix.ncr_banners.businesslogic.handlers.SearchHandler
import com.renretix.ncr_banners.businesslogic.repositories.BrandedBannerRepository
import com.renretix.ncr_banners.businesslogic.repositories.ProductRepositoryInterface
import com.renretix.ncr_banners.businesslogic.tracking.BrandedBannerTracking
import com.renretix.ncr_banners.businesslogic.tracking.TaggedProductLoadedTrackingManager
import com.renretix.ncr_banners.extensions.getBeforePriceCampaign
import com.renretix.ncr_banners.extensions.getDiscountCampaign
import com.renretix.ncr_banners.extensions.getFreeShippingFeeCampaign
import com.renretix.ncr_banners.view.uimodels.BrandedBannerGridUIModel
import com.renretix.ncr_banners.view.uimodels.ButtonSeeOrderInformation

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Exposes screen events as read-only LiveData backed by private mutable fields; every update uses
 * postValue.
 */
class BrandedBannerViewModel(
    private val context: Context,
    private val brandedBannerRepository: BrandedBannerRepository,
    private val productRepositoryImpl: ProductRepositoryInterface,
    private val brandedBannerTracking: BrandedBannerTracking,
    private val taggedProductLoadedTracking: TaggedProductLoadedTrackingManager,
    private val searchHandler: SearchHandler,
    private val locationDataRepository: LocationDataRepository,
    private val shopDataRepository: ShopDataRepository,
    private val checkoutStateRepository: CheckoutStateRepository,
    private val tagsHelper: TagsHelper,
) : ViewModel(), PeyaKoinComponent {

    private val _brandedBannerGridUIModel = MutableLiveData<BrandedBannerGridUIModel>()
    private val _showSearchEmpty = MutableLiveData<Boolean>()
    private val _gotoProductDetail = MutableLiveData<MenuProduct>()
    private val _onFinishActivity = MutableLiveData<Boolean>()
    private val _buttonSeeOrder = MutableLiveData<ButtonSeeOrderInformation>()
    private val _goToCart = MutableLiveData<Boolean>()
    private var shopId: Long = 0L
    private var bannerId: String = String.empty()
    /**
     * Set only in init; getTrackingSection and the banner-loaded path read it, so calling them
     * before init throws.
     */
    private lateinit var origin: String
    private var isReOrder: Boolean = false
    private var banner: BrandedBanner? = null
    /**
     * Filled once in init and passed only with the first grid post; the clear and search posts use
     * the two-argument constructor and do not pass it.
     */
    private var currecySymbol: String = String.empty()
    /**
     * Blocks repeated cart navigation until onResume clears it.
     */
    private var seeOrderClicked: Boolean = false
    /**
     * Full unfiltered product list of the loaded banner; search filters it and clearing the search
     * restores it.
     */
    private var products: List<BrandedBannerProduct> = listOf()
    /**
     * Holds the single pending search-tracking task so the next search can cancel it before
     * scheduling another.
     */
    private var timerHandler = Handler()
    private var timerRunnable: Runnable? = null

    val brandedBannerGridUIModel: LiveData<BrandedBannerGridUIModel>
        get() = _brandedBannerGridUIModel

    val gotoProductDetail: LiveData<MenuProduct>
        get() = _gotoProductDetail

    val onFinishActivity: LiveData<Boolean>
        get() = _onFinishActivity

    val buttonSeeOrder: LiveData<ButtonSeeOrderInformation>
        get() = _buttonSeeOrder

    val showSearchEmpty: LiveData<Boolean>
        get() = _showSearchEmpty

    val goToCart: LiveData<Boolean>
        get() = _goToCart

    /**
     * The stored banner is what search tracking and onClickSearch later read; until this callback
     * runs they send nothing.
     */
    private fun getBrandedBannerById(shopId: Long, bannerId: String) {
        brandedBannerRepository.getBrandedBannerById(
            shopId,
            bannerId,
            { _onFinishActivity.postValue(true) },
        ) { banner ->
            this.banner = banner
            onSuccessGetBrandedBannerById(banner)
        }
    }

    private fun getCurrencySymbol() {
        currecySymbol = locationDataRepository.getCurrency()
    }

    /**
     * Reads the currency from the repository again instead of the cached symbol.
     */
    private fun getTextForButtonSeeOrderAnimator(total: Double): String =
        context.resources.getString(
            R.string.go_to_cart_button_detail,
            locationDataRepository.getCurrency(),
            total.toFormatted("#.##"),
        )

    private fun onGetProductByIdSuccess(index: Int, product: MenuProduct?) {
        // The section comes from origin, so shop-list and deeplink entries are reported apart from
        // the default.
        brandedBannerTracking.sendProductClicked(shopId, product, index, getTrackingSection().value)
        _gotoProductDetail.postValue(product)
    }

    private fun onSuccessGetBrandedBannerById(banner: BrandedBanner?) {
        // A null banner or null product list ends the screen; an empty list still builds an empty
        // grid and sends tracking.
        if (banner?.products == null) {
            _onFinishActivity.postValue(true)
            return
        }
        products = banner.products ?: listOf()
        _brandedBannerGridUIModel.postValue(BrandedBannerGridUIModel(products, false, currecySymbol))
        brandedBannerTracking.sendBrandedBannerDetailsLoaded(shopId, origin, banner)
        trackTaggedProductsLoaded(products)
    }

    /**
     * Sums item quantities, so items of quantity 2 and 3 give 5; a null item list gives 0.
     */
    private fun productQuantity(cartResult: GetCartResult): Int =
        cartResult.items?.fold(0) { acc, curr -> acc + curr.quantity }
            ?: 0

    private fun trackSearchFailed(searchText: String) {
        // The banner is read when the task runs, not when it is scheduled.
        timerRunnable = Runnable {
            banner?.let { banner ->
                brandedBannerTracking.sendProductSearchFailed(shopId, banner, searchText)
            }
        }
        timerHandler.postDelayed(timerRunnable!!, SEARCH_TRACKING_DELAY)
    }

    private fun trackSearchSucceeded(searchText: String, resultLenght: Int) {
        timerRunnable = Runnable {
            banner?.let { banner ->
                brandedBannerTracking.sendProductSearchSucceeded(shopId, banner, searchText, resultLenght)
            }
        }
        timerHandler.postDelayed(timerRunnable!!, SEARCH_TRACKING_DELAY)
    }

    private fun trackTaggedProductsLoaded(products: List<BrandedBannerProduct>) {
        // With no selected shop, no tagged-products event is sent.
        shopDataRepository.getSelectedShop()?.let { selectedShop ->
            taggedProductLoadedTracking.trackTaggedProductsLoaded(
                shopId.toString(),
                selectedShop.name,
                ProductClickedSection.PRODUCT_LIST_BANNER.value,
                products.map {
                    TaggedProductsLoadedTrackingDataItem(
                        productId = it.id.toString(),
                        beforePriceCampaign = if (tagsHelper.canShowBeforePrice(it.getBeforePriceCampaign(), it.price)) {
                            it.getBeforePriceCampaign()
                        } else {
                            null
                        },
                        deliveryFeeCampaign = it.getFreeShippingFeeCampaign(),
                        discountCampaign = it.getDiscountCampaign(),
                    )
                },
            )
        }
    }

    /**
     * Any origin other than the two listed strings maps to the plain banner section.
     */
    fun getTrackingSection(): ProductClickedSection =
        when (origin) {
            "shop_list" -> ProductClickedSection.PRODUCT_LIST_BANNER_SHOP_LIST
            "deeplink" -> ProductClickedSection.PRODUCT_LIST_BANNER_DEEPLINK
            else -> ProductClickedSection.PRODUCT_LIST_BANNER
        }

    fun init(shopId: Long, bannerId: String, origin: String, isReOrder: Boolean) {
        this.shopId = shopId
        this.bannerId = bannerId
        this.origin = origin
        this.isReOrder = isReOrder
        getCurrencySymbol()
        // The currency is read before the fetch so the grid model built from the result carries
        // the symbol.
        getBrandedBannerById(this.shopId, this.bannerId)
    }

    /**
     * A missing cart or amount counts as 0.0 and a missing cart as 0 items; the button is shown
     * only when the item count is above zero.
     */
    fun loadSeeMyOrderDetails() {
        val cart = checkoutStateRepository.getCartResult()
        val foodItemsAmount = cart?.foodItemsAmount ?: 0.0
        val text = getTextForButtonSeeOrderAnimator(foodItemsAmount)
        val currentCart = checkoutStateRepository.getCartResult()
        val productQuantity = if (currentCart != null) productQuantity(currentCart) else 0
        _buttonSeeOrder.postValue(
            ButtonSeeOrderInformation(text, productQuantity > 0, foodItemsAmount, productQuantity),
        )
    }

    fun onClearSearch() {
        _brandedBannerGridUIModel.postValue(BrandedBannerGridUIModel(products, true))
    }

    fun onClickProduct(brandedBannerProduct: BrandedBannerProduct, index: Int) {
        productRepositoryImpl.getProductById(
            this.shopId,
            brandedBannerProduct.id,
            {
                // The failure path switches to the main dispatcher inside the view model scope
                // before posting finish.
                viewModelScope.launch {
                    withContext(Dispatchers.Main) { _onFinishActivity.postValue(true) }
                }
            },
            null,
            { menuProduct ->
                menuProduct?.let {
                    // The fetched product gets the banner product's age-check flag and campaigns,
                    // replacing its own, before it is tracked and posted.
                    it.isRequiresAgeCheck = brandedBannerProduct.requiresAgeCheck
                    it.campaigns = brandedBannerProduct.campaigns
                }
                onGetProductByIdSuccess(index, menuProduct)
            },
        )
    }

    /**
     * Uses the shop id passed in, not the one stored by init.
     */
    fun onClickSearch(shopId: Long) {
        banner?.let { brandedBannerTracking.sendProductSearchClicked(shopId, it) }
    }

    fun onResume() {
        // Clearing the flag re-enables the cart button after returning to this screen, and the
        // button is refreshed from the current cart.
        seeOrderClicked = false
        loadSeeMyOrderDetails()
    }

    fun onSeeMyOrderClicked() {
        if (!seeOrderClicked) {
            brandedBannerTracking.sendCartClicked(shopId, ProductClickedSection.BRANDED_SHELVE)
            seeOrderClicked = true
            _goToCart.postValue(true)
        }
    }

    fun searchProduct(searchText: String) {
        // Cancelling the pending task means only a search left unchanged for two seconds is
        // tracked; typing "ab" then "abc" within that time reports only "abc".
        timerRunnable?.let { timerHandler.removeCallbacks(it) }
        val searchResult = searchHandler.searchByText(products, searchText)
        if (searchResult.isNullOrEmpty()) {
            // An empty search text skips tracking but still updates the grid and the empty-state
            // flag.
            if (searchText.isNotEmpty()) {
                trackSearchFailed(searchText)
            }
            // A null or empty result shows an empty grid in search mode along with the empty-state
            // view.
            _brandedBannerGridUIModel.postValue(BrandedBannerGridUIModel(listOf(), true))
            _showSearchEmpty.postValue(true)
        } else {
            if (searchText.isNotEmpty()) {
                trackSearchSucceeded(searchText, searchResult.size)
            }
            // Posts only the matches in search mode; products keeps the full list for
            // onClearSearch.
            _brandedBannerGridUIModel.postValue(BrandedBannerGridUIModel(searchResult, true))
            _showSearchEmpty.postValue(false)
        }
    }

    companion object {
        /**
         * Delay in milliseconds before a search result is tracked.
         */
        private const val SEARCH_TRACKING_DELAY = 2000L
    }
}
