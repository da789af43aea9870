/*
 * Fetches banner and news-feed data from BannersRepository and hands each result to whichever
 * listener property is set when the callback runs. Each method starts one repository call and
 * returns at once, and a result is dropped if its listener is null.
 */
package com.renretix.customercomms

import com.renretix.models.models.banner.BannerPromo
import com.renretix.models.models.newsfeed.NewsFeedItem
import com.renretix.servicecore.repositories.BannersRepository

class BannersManager(private val bannersRepository: BannersRepository) {

    interface BannersListener {
        fun onBannersSuccess(banners: List<BannerPromo>, slotId: Int)
    }

    interface NewsFeedStateListener {
        fun onNewsFeedState(hasBanners: Boolean, isSuccess: Boolean)
    }

    interface NewsFeedBannersListener {
        fun onNewsFeedBanners(newsFeedItems: MutableList<NewsFeedItem>, isSuccess: Boolean)
    }

    var bannersListener: BannersListener? = null

    var newsFeedStateListener: NewsFeedStateListener? = null

    var newsFeedBannersListener: NewsFeedBannersListener? = null

    /**
     * Before notifying, sets firstTime to true and index to each banner's position, so three
     * banners get indexes 0, 1 and 2; slotId is echoed back so one listener can tell slots apart.
     */
    fun getBanners(areaId: Long, slotId: Int) {
        bannersRepository.getBanners(
                areaId,
                slotId,
                { result ->
                    result.banners.forEachIndexed { index, bannerPromo ->
                        bannerPromo.firstTime = true
                        bannerPromo.index = index
                    }
                    bannersListener?.onBannersSuccess(result.banners, slotId)
                })
    }

    fun getNewsFeedBanners(areaId: Long) {
        bannersRepository.getNewsFeedBanners(
                areaId,
                { result ->
                    newsFeedBannersListener?.onNewsFeedBanners(result.newsFeedItems ?: mutableListOf(), true)
                },
                { _, _, _ ->
                    newsFeedBannersListener?.onNewsFeedBanners(mutableListOf(), false)
                }
        )
    }

    /**
     * The isSuccess flag lets the listener tell "no banners" from a failed call, since both report
     * hasBanners false.
     */
    fun getNewsFeedState(areaId: Long) {
        bannersRepository.getNewsFeedState(
                areaId,
                { result ->
                    newsFeedStateListener?.onNewsFeedState(result, true)
                },
                { _, _, _ ->
                    newsFeedStateListener?.onNewsFeedState(false, false)
                }
        )
    }
}
