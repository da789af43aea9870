/*
 * Loads best-seller products for the current shop, publishes them as a carousel UI model through
 * LiveData, and reports the shown carousel to tracking. getBestSellerData runs as a view-model
 * task and checks the shop and two feature flags. It then fetches suggestions and posts a capped
 * list. trackCustomSectionShown reads the last value held by the LiveData. It tracks nothing until
 * a model has been posted and applied.
 */
package com.renretix.detail.views.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import com.renretix.commons.util.functions.launchTaskViewModel
import com.renretix.detail.businesslogic.datasource.SuggestionsDataSource
import com.renretix.detail.businesslogic.tracking.manager.BestSellerCarouselTrackingManager
import com.renretix.detail.views.component.bestsellercarousel.BestSellerCarouselListUiModel
import com.renretix.models.cart.CartRepository
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.utils.BusinessType
import com.renretix.models.shop.repository.ShopDataRepository

class BestSellerCarouselViewModel(
    private val shopDataRepository: ShopDataRepository,
    private val cartRepository: CartRepository,
    private val locationDataRepository: LocationDataRepository,
    private val bestSellerCarouselTrackingManager: BestSellerCarouselTrackingManager,
    private val bestSellerFwfManager: BestSellerFwfManager,
    private val suggestionsDataSource: SuggestionsDataSource,
) : ViewModel() {
    /**
     * Only this view model writes the carousel model. Observers see it through the read-only
     * bestSellerCarouselUIModel.
     */
    private val _bestSellerCarouselUIModel = MediatorLiveData<BestSellerCarouselListUiModel>()
    val bestSellerCarouselUIModel: LiveData<BestSellerCarouselListUiModel> get() = _bestSellerCarouselUIModel

    companion object {
        private const val MIN_CAROUSEL_SIZE = 4
        private const val MAX_CAROUSEL_SIZE = 12
    }

    /**
     * hidePrices is copied unchanged into the UI model. Any early return leaves the LiveData as it
     * was, so observers keep the previous model or none.
     */
    fun getBestSellerData(hidePrices: Boolean) {
        launchTaskViewModel {
            val shop = shopDataRepository.getCurrent()
            val information = cartRepository.getCartInfo()
            // No carousel is built for a missing shop, a darkstore, or a shop whose business type
            // is restaurant.
            if (shop == null || shop.isDarkstore || shop.isBusinessType(BusinessType.RESTAURANT.value)) return@launchTaskViewModel

            // The firewall flag decides whether to fetch at all. The A/B flag is checked only
            // after a list has been fetched.
            if (!bestSellerFwfManager.getBestSellerFireWallFlag()) return@launchTaskViewModel

            val productList = suggestionsDataSource.fetchBestSellers(shop.id, shop.country.ageRestriction)

            // With 3 products nothing is posted. With 20 products the first 12 are posted.
            if (productList.size < MIN_CAROUSEL_SIZE) return@launchTaskViewModel

            if (bestSellerFwfManager.getBestSellerABFlag()) {
                // postValue can be called from any thread. It applies the value later on the main
                // thread.
                _bestSellerCarouselUIModel.postValue(
                    BestSellerCarouselListUiModel(
                        information.currencySymbol,
                        productList.take(MAX_CAROUSEL_SIZE),
                        shop.discount,
                        hidePrices,
                        shop.id
                    )
                )
            }
        }
    }

    fun trackCustomSectionShown() {
        launchTaskViewModel {
            val shop = shopDataRepository.getCurrent()
            val country = locationDataRepository.selectedCountry
            // This stays null until a posted model has been applied, so a call made right after
            // posting can skip tracking.
            val currentList = _bestSellerCarouselUIModel.value

            if (shop != null && country != null && currentList != null) {
                bestSellerCarouselTrackingManager.trackCustomSectionShown(
                    shopId = shop.id.toString(),
                    businessType = shop.businessType.value,
                    currentCode = country.currencyIsoCode,
                    shopName = shop.name,
                    items = currentList.items
                )
            }
        }
    }
}
