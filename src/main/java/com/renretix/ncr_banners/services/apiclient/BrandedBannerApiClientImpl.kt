/*
 * Implements the banner callback contract on top of BrandedBannerApi. Each method asks apiClient
 * for the API proxy, passing the interface class and the endpoint's method reference. It invokes
 * the endpoint to get a Deferred and hands that to apiManager.call together with the caller's
 * onError and onFinish. The two list methods unwrap brandedBanners from the response before
 * calling onSuccess, while the by-id method forwards the banner unchanged.
 */
package com.renretix.ncr_banners.services.apiclient

import com.renretix.models.errors.ServiceError
import com.renretix.ncr_banners.businesslogic.entities.BrandedBanner
import com.renretix.servicecore.apiclients.manager.ApiManager
import com.renretix.servicecore.internal.core.ApiClient

internal class BrandedBannerApiClientImpl(private val apiClient: ApiClient, private val apiManager: ApiManager) :
    BrandedBannerApiClientI {
    override fun getBrandedBannersForShop(
        shopId: Long,
        onError: ((ServiceError) -> Unit)?,
        onFinish: (() -> Unit)?,
        onSuccess: ((List<BrandedBanner?>?) -> Unit)?
    ) {
        // shopId becomes the partnerId path segment.
        val call = apiClient.create(BrandedBannerApi::class, BrandedBannerApi::getBrandedBannersForShop)
            .getBrandedBannersForShop(shopId)
        apiManager.call(call, onError, onFinish) {
            // The response is nullable, so a null response or a null list reaches onSuccess as
            // null. A null onSuccess skips delivery.
            onSuccess?.invoke(it?.brandedBanners)
        }
    }

    override fun getBrandedBannersForLocation(
        lat: Double,
        lon: Double,
        businessType: String,
        onError: ((ServiceError) -> Unit)?,
        onFinish: (() -> Unit)?,
        onSuccess: ((List<BrandedBanner?>?) -> Unit)?
    ) {
        // Arguments are reordered here to match the API's businessType, lat, lon order.
        val call = apiClient.create(BrandedBannerApi::class, BrandedBannerApi::getBrandedBannersForLocation)
            .getBrandedBannersForLocation(businessType, lat, lon)
        apiManager.call(call, onError, onFinish) {
            onSuccess?.invoke(it?.brandedBanners)
        }
    }

    override fun getBrandedBannerById(
        shopId: Long,
        bannerId: String,
        onError: ((ServiceError) -> Unit)?,
        onFinish: (() -> Unit)?,
        onSuccess: ((BrandedBanner?) -> Unit)?
    ) {
        val call = apiClient.create(BrandedBannerApi::class, BrandedBannerApi::getBrandedBannerById)
            .getBrandedBannerById(shopId, bannerId)
        // The endpoint already returns a BrandedBanner, so there is no wrapper to unwrap.
        apiManager.call(call, onError, onFinish) { onSuccess?.invoke(it) }
    }
}
