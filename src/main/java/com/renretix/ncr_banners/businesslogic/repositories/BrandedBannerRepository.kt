/*
 * Declares the callback-based contract for fetching branded banners.
 */
package com.renretix.ncr_banners.businesslogic.repositories

import com.renretix.models.errors.ServiceError
import com.renretix.ncr_banners.businesslogic.entities.BrandedBanner

/**
 * Banners can be fetched for a shop, for a location and business type, or singly by id within a
 * shop. Every method reports through onError, onSuccess and optional onFinish callbacks, and
 * onFinish defaults to null.
 */
interface BrandedBannerRepository {
    fun getBrandedBannersForShop(shopId: Long, onError: ((ServiceError) -> Unit)?,
                                 onFinish: (() -> Unit)? = null, onSuccess: ((List<BrandedBanner>) -> Unit)?)

    fun getBrandedBannersForLocation(lat: Double, lon: Double, businessType: String, onError: ((ServiceError) -> Unit)?,
                                         onFinish: (() -> Unit)? = null, onSuccess: ((List<BrandedBanner>) -> Unit)?)

    fun getBrandedBannerById(shopId: Long, bannerId: String, onError: ((ServiceError) -> Unit)?,
                                         onFinish: (() -> Unit)? = null, onSuccess: ((BrandedBanner) -> Unit)?)
}
