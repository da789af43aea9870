/*
 * Feeds banner items to a pager through the shared base pager adapter, using BannerDiff to compare
 * items and an optional listener for page events. The banner configuration is stored by its setter
 * and only read while a page is bound, so it must be set before binding to affect pages that are
 * already showing.
 */
package com.renretix.detail.views.adapter

import android.view.ViewGroup

import com.renretix.baseui.components.adapters.pager.BasePagerAdapter
import com.renretix.baseui.components.adapters.pager.PageItemListener
import com.renretix.detail.entities.ui.BannerConfiguration
import com.renretix.detail.entities.ui.BannerDiff
import com.renretix.detail.entities.ui.BannerUiModel
import com.renretix.detail.views.adapter.viewholder.BannerItemViewHolder

internal class BannerCarouselAdapter(
    pageItemListener: PageItemListener<BannerUiModel>? = null
) : BasePagerAdapter<BannerUiModel, BannerItemViewHolder>(BannerDiff, pageItemListener) {
    private var singleItem = false
    private var bannerConfiguration: BannerConfiguration? = null

    fun setSingleItem(singleItem: Boolean) {
        this.singleItem = singleItem
    }

    fun setBannerConfiguration(bannerConfiguration: BannerConfiguration) {
        this.bannerConfiguration = bannerConfiguration
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerItemViewHolder {
        return BannerItemViewHolder.from(parent)
    }

    override fun onBindViewHolder(holder: BannerItemViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val item = getItem(position)

        // Passes the item's own single flag with the stored configuration, which stays null until
        // setBannerConfiguration has been called.
        holder.applyBannerConfiguration(bannerConfiguration, item.single)
        // notifyItemClick is the click callback inherited from the base pager adapter.
        holder.bind(item, notifyItemClick)
    }
}
