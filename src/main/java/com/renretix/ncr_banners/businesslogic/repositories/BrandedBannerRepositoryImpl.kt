/*
 * Implements the banner repository by passing each request to the API client. onError and onFinish
 * go through unchanged, while each success payload is cleaned before it reaches the caller's
 * onSuccess. Lists are normalised so callers get a non-null list with no null entries. A single
 * banner reaches the caller only when it is non-null.
 */
package com.renretix.ncr_banners.businesslogic.repositories

import com.renretix.models.errors.ServiceError
import com.renretix.ncr_banners.businesslogic.entities.BrandedBanner
import com.renretix.ncr_banners.services.apiclient.BrandedBannerApiClientI

internal class BrandedBannerRepositoryImpl(private val brandedBannerApiInterceptorImpl: BrandedBannerApiClientI)
    : BrandedBannerRepository {
    override fun getBrandedBannersForShop(shopId: Long, onError: ((ServiceError) -> Unit)?,
                                          onFinish: (() -> Unit)?, onSuccess: ((List<BrandedBanner>) -> Unit)?) {
        // A null result becomes an empty list and null entries are dropped. So [b1, null] reaches
        // onSuccess as [b1], and null reaches it as [].
        brandedBannerApiInterceptorImpl.getBrandedBannersForShop(shopId, onError, onFinish) { onSuccess?.invoke(it.orEmpty().filterNotNull()) }
    }

    override fun getBrandedBannersForLocation(lat: Double, lon: Double, businessType: String,
                                              onError: ((ServiceError) -> Unit)?, onFinish: (() -> Unit)?,
                                              onSuccess: ((List<BrandedBanner>) -> Unit)?) {
        brandedBannerApiInterceptorImpl.getBrandedBannersForLocation(lat, lon, businessType, onError, onFinish) { onSuccess?.invoke(it.orEmpty().filterNotNull()) }
    }

    override fun getBrandedBannerById(shopId: Long, bannerId: String, onError: ((ServiceError) -> Unit)?,
                                      onFinish: (() -> Unit)?, onSuccess: ((BrandedBanner) -> Unit)?) {
        // When the client returns a null banner, onSuccess is not called at all. Only whatever
        // onFinish the client triggers tells the caller that the request ended.
        brandedBannerApiInterceptorImpl.getBrandedBannerById(shopId, bannerId, onError, onFinish) { banner -> banner?.let { onSuccess?.invoke(it) } }
    }

}
