/*
 * Decides whether the shop list shows branded banners and loads them when it should.
 * resolveShowShopListBanners reads a feature flag variation, stores the outcome in the shared
 * NcrFlagState.isAbShoplistBanners, and then either fetches banners or clears the list.
 * fetchShopListBanners asks the repository for banners at the current coordinates and vertical. It
 * keeps any delivered banners in a local until the no-argument callback copies them into
 * shopListBanners and calls onFinish. Callers read shopListBanners once onFinish runs.
 */
package com.renretix.ncr_banners.view.wrappers

import com.renretix.fwf.businesslogic.executor.FwfExecutor
import com.renretix.fwf.businesslogic.tracking.trackFwfEvent
import com.renretix.models.fwf.FwfResult
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.ncr_banners.businesslogic.entities.BrandedBanner
import com.renretix.ncr_banners.businesslogic.funwithflags.NcrFlagState
import com.renretix.ncr_banners.businesslogic.repositories.BrandedBannerRepository
import com.renretix.ncr_banners.businesslogic.tracking.BrandedBannerTracking

class BrandedBannerWrapper(
    private val brandedBannerTracking: BrandedBannerTracking,
    private val brandedBannerRepository: BrandedBannerRepository,
    private val locationDataRepository: LocationDataRepository,
    private val fwfExecutor: FwfExecutor,
) {
    var shopListBanners: List<BrandedBanner> = listOf()

    private fun fetchShopListBanners(fwfResult: FwfResult, currentVertical: String, onFinish: () -> Unit) {
        // Starts empty, so if the no-argument callback runs with no banners delivered,
        // shopListBanners is cleared.
        var bannerResponse: List<BrandedBanner> = listOf()
        brandedBannerRepository.getBrandedBannersForLocation(
            locationDataRepository.currentLatitude,
            locationDataRepository.currentLongitude,
            currentVertical,
            null,
            {
                shopListBanners = bannerResponse
                onFinish()
            },
            { ncrBrandedBanners ->
                if (!ncrBrandedBanners.isNullOrEmpty()) {
                    fwfResult.trackFwfEvent()
                    brandedBannerTracking.sendBrandedBannersLoaded(
                        ncrBrandedBanners,
                        null,
                        null,
                        currentVertical,
                        "shop_list"
                    )
                    bannerResponse = ncrBrandedBanners
                }
            })
    }

    fun resolveShowShopListBanners(currentVertical: String?, onFinish: () -> Unit) {
        if (!currentVertical.isNullOrEmpty()) {
            fwfExecutor.getFeature("and-shoplist-brandedsection", false, false, true) { fwfResult ->
                fwfResult.variation?.let {
                    // Only the exact variation Variation1 turns the flag on, and any other
                    // variation turns it off. A null variation leaves the previous value in place.
                    NcrFlagState.isAbShoplistBanners = if (it == "Variation1") true else false
                }
                if (NcrFlagState.isAbShoplistBanners)
                    fetchShopListBanners(fwfResult, currentVertical, onFinish)
                else {
                    // The flag event is still tracked when banners are not fetched.
                    fwfResult.trackFwfEvent()
                    shopListBanners = listOf()
                    onFinish()
                }
            }
        } else {
            // A null or empty vertical skips the flag lookup entirely and forces banners off.
            NcrFlagState.isAbShoplistBanners = false
            shopListBanners = listOf()
            onFinish()
        }
    }
}
