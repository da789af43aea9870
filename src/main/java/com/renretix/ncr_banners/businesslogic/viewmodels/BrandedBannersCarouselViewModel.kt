/*
 * Loads a shop's branded banners for a carousel and turns banner taps into tracking plus
 * navigation events. init must run first: it stores the shop data and launches a coroutine in
 * viewModelScope. That coroutine asks the repository for banners, but only when the
 * BRANDED_BANNERS_PCM feature is on. A non-empty result is tracked and then posted to
 * bannersResult, an error posts an empty list, and a null or empty result posts nothing.
 * onBrandedBannerClick reads the same stored shop data, so calling it before init throws.
 */
package com.renretix.ncr_banners.businesslogic.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.ncr_banners.businesslogic.entities.BrandedBanner
import com.renretix.ncr_banners.businesslogic.repositories.BrandedBannerRepository
import com.renretix.ncr_banners.businesslogic.tracking.BrandedBannerTracking
import com.renretix.ncr_banners.services.fwf.BrandedBannersFeatures
import com.renretix.ncr_banners.services.fwf.BrandedBannersFwfManager
import com.renretix.ncr_banners.view.customviews.BrandedBannerNavArgs
import com.renretix.ncr_banners.view.uimodels.CarouselComponentInitializeUIModel

import kotlinx.coroutines.launch

class BrandedBannersCarouselViewModel(
    private val brandedBannerRepository: BrandedBannerRepository,
    private val brandedBannerTracking: BrandedBannerTracking,
    private val locationDataRepository: LocationDataRepository,
    private val fwfManager: BrandedBannersFwfManager
) : ViewModel() {

    private val _bannersResult = MutableLiveData<List<BrandedBanner>?>()
    val bannersResult: LiveData<List<BrandedBanner>?>
        get() = _bannersResult

    private val _navigate = MutableLiveData<BrandedBannerNavArgs>()
    internal val navigate: LiveData<BrandedBannerNavArgs>
        get() = _navigate

    /**
     * Set only by init. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var initialData: CarouselComponentInitializeUIModel

    /**
     * Calling init again replaces the data and starts a second fetch, so results from both fetches
     * may be posted.
     */
    fun init(initialData: CarouselComponentInitializeUIModel) {
        this.initialData = initialData
        viewModelScope.launch {
            fetchShopBanners()
        }
    }

    private suspend fun fetchShopBanners() {
        // With the feature off, nothing is ever posted, and bannersResult observers never fire.
        if (fwfManager.getFeature(BrandedBannersFeatures.BRANDED_BANNERS_PCM)) {
            val shopId = initialData.shop.id
            brandedBannerRepository.getBrandedBannersForShop(
                shopId = shopId,
                onSuccess = { banners ->
                    banners?.takeIf { it.isNotEmpty() }?.let {
                        // Tracking fires before the list is posted, once per non-empty response.
                        brandedBannerTracking.sendBrandedBannersLoaded(
                            brandedBanners = it,
                            currencyCode = locationDataRepository.getCurrency(),
                            shop = initialData.shop,
                            origin = "shop_menu"
                        )

                        // postValue may be called from any thread and hands the value to the main
                        // thread. If several posts happen before that, only the last is delivered.
                        _bannersResult.postValue(it)
                    }
                },
                onError = {
                    _bannersResult.postValue(listOf())
                }
            )
        }
    }

    fun onBrandedBannerClick(brandedBanner: BrandedBanner, position: Int) {
        val intShopId = initialData.shop.id
        brandedBannerTracking.sendBannerClick(
            shopId = intShopId,
            clickPosition = position,
            origin = "shop_menu",
            brandedBanner = brandedBanner
        )
        // Each click posts new args. LiveData gives the latest value to any observer that attaches
        // later, so a re-subscribing observer receives the last navigation again.
        _navigate.postValue(
            BrandedBannerNavArgs(
                shopId = intShopId,
                bannerId = brandedBanner.bannerId,
                origin = "shop_menu",
                isReOrder = initialData.reorder
            )
        )
    }
}
