/*
 * Declares an area's banner endpoints, all on WS_GW1 with ParseVersion. Each answer is parsed into
 * one of the nested result classes. Every constructor parameter of those classes has a default, so
 * a field missing from the JSON keeps its default.
 */
package com.renretix.servicecore.services

import com.google.gson.annotations.SerializedName
import com.renretix.models.models.banner.BannerPromo
import com.renretix.models.models.newsfeed.NewsFeedItem
import com.renretix.servicecore.internal.annotations.ParseVersion
import com.renretix.servicecore.internal.annotations.ServiceInfo
import com.renretix.servicecore.internal.utils.UrlProvider
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The promotion banners of an area: those of one slot of the app, the news feed's banners by
 * category, and whether the area's news feed has any.
 */
interface BannersService {

    /**
     * The slotId query selects which slot's banners come back for the area.
     */
    @GET("banners")
    @ServiceInfo(type = UrlProvider.Type.WS_GW1)
    @ParseVersion
    fun getBanners(@Query("areaId") areaId: Long, @Query("slotId") slotId: Int): Single<BannersResult>

    /**
     * The area's news-feed banners, parsed into NewsFeedBannersResult.
     */
    @GET("banners/newsfeed")
    @ServiceInfo(type = UrlProvider.Type.WS_GW1)
    @ParseVersion
    fun getNewsFeedBanners(@Query("areaId") areaId: Long): Single<NewsFeedBannersResult>

    /**
     * Asks only whether the area's news feed has banners.
     */
    @GET("banners/newsfeed/state")
    @ServiceInfo(type = UrlProvider.Type.WS_GW1)
    @ParseVersion
    fun getNewsFeedState(@Query("areaId") areaId: Long): Single<NewsFeedStateResult>

    /**
     * A missing banners field gives an empty list.
     */
    class BannersResult(@SerializedName("banners") val banners: List<BannerPromo> = emptyList())

    /**
     * Unlike banners, a missing items field leaves this null, so readers must handle null.
     */
    class NewsFeedBannersResult(@SerializedName("items") val newsFeedItems: MutableList<NewsFeedItem>? = null)

    /**
     * A missing hasBanners field reads as false.
     */
    class NewsFeedStateResult(@SerializedName("hasBanners") val hasBanners: Boolean = false)
}
