/*
 * Declares the Retrofit endpoints for branded banners, each returning a coroutine Deferred. Two
 * endpoints fetch banner lists wrapped in a BrandedBannerResponse, one for a shop and one for a
 * location. The third fetches a single banner by id. All three carry the same CacheInfo,
 * ParseVersion and ServiceInfo annotations.
 */
package com.renretix.ncr_banners.services.apiclient

import com.renretix.ncr_banners.businesslogic.entities.BrandedBanner
import com.renretix.ncr_banners.services.dtos.BrandedBannerResponse
import com.renretix.servicecore.internal.annotations.CacheInfo
import com.renretix.servicecore.internal.annotations.ParseVersion
import com.renretix.servicecore.internal.annotations.ServiceInfo
import com.renretix.servicecore.internal.utils.UrlProvider

import kotlinx.coroutines.Deferred

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

internal interface BrandedBannerApi {

    /**
     * shopId fills the partnerId path segment.
     */
    @CacheInfo
    @ParseVersion
    @ServiceInfo(type = UrlProvider.Type.WS_GW1)
    @GET("branded-banners/{partnerId}/banners")
    fun getBrandedBannersForShop(
        @Path("partnerId") shopId: Long
    ): Deferred<BrandedBannerResponse>

    /**
     * Business type and coordinates are sent as query parameters in the order businessType, lat,
     * lon. Callers must pass arguments in that order.
     */
    @CacheInfo
    @ParseVersion
    @ServiceInfo(type = UrlProvider.Type.WS_GW1)
    @GET("promotions/shop-list/banners")
    fun getBrandedBannersForLocation(
        @Query("businessType") businessType: String,
        @Query("lat") lat: Double,
        @Query("lon") lon: Double
    ): Deferred<BrandedBannerResponse>

    /**
     * Unlike the two list endpoints, this one decodes straight into a BrandedBanner with no
     * response wrapper.
     */
    @CacheInfo
    @ParseVersion
    @ServiceInfo(type = UrlProvider.Type.WS_GW1)
    @GET("branded-banners/{partnerId}/banners/{bannerId}")
    fun getBrandedBannerById(
        @Path("partnerId") shopId: Long,
        @Path("bannerId") bannerId: String
    ): Deferred<BrandedBanner>
}
