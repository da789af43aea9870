package com.renretix.home.module.baseui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.renretix.baseui.extensions.load
import com.renretix.home.databinding.ItemBannerLauncherBinding
import com.renretix.models.models.banner.BannerPromo

/**
 * A banner of the home's banner carousel: its image, then its size as the carousel needs it (a
 * subclass resizes a banner that is the only one).
 */
open class BaseLauncherBannerItemViewHolder(private val binding: ItemBannerLauncherBinding) :
    ItemViewHolder<BannerPromo>(binding) {

    override fun bind(item: BannerPromo, single: Boolean) {
        binding.imageLauncherBanner.load(item.image)
        resize(binding, single)
    }

    open fun resize(binding: ItemBannerLauncherBinding, single: Boolean) {}

    companion object {
        fun from(parent: ViewGroup): BaseLauncherBannerItemViewHolder =
            BaseLauncherBannerItemViewHolder(ItemBannerLauncherBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }
}
