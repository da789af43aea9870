/*
 * Callback contract for loading branded banners by shop, by location or by id. Each method reports
 * through optional onError, onFinish and onSuccess handlers instead of returning a value.
 */
package com.renretix.ncr_banners.services.apiclient

import com.renretix.models.errors.ServiceError
import com.renretix.ncr_banners.businesslogic.entities.BrandedBanner

internal interface BrandedBannerApiClientI {
    fun getBrandedBannersForShop(
        shopId: Long,
        onError: ((ServiceError) -> Unit)?,
        onFinish: (() -> Unit)?,
        onSuccess: ((List<BrandedBanner?>?) -> Unit)?
    )

    /**
     * The argument order here is lat, lon, businessType, which differs from the API's
     * businessType, lat, lon.
     */
    fun getBrandedBannersForLocation(
        lat: Double,
        lon: Double,
        businessType: String,
        onError: ((ServiceError) -> Unit)?,
        onFinish: (() -> Unit)?,
        onSuccess: ((List<BrandedBanner?>?) -> Unit)?
    )

    /**
     * Only this method defaults onError and onFinish to null, so callers may pass just onSuccess.
     */
    fun getBrandedBannerById(
        shopId: Long,
        bannerId: String,
        onError: ((ServiceError) -> Unit)? = null,
        onFinish: (() -> Unit)? = null,
        onSuccess: ((BrandedBanner?) -> Unit)?
    )
}
