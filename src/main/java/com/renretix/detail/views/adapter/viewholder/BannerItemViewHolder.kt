/*
 * Loads the banner model's image URL into the banner image with its placeholder and error
 * drawables, and sets a click listener that passes the bound item back, before handing off to the
 * base bind. Separately, applyBannerConfiguration sizes the whole item to the screen width minus
 * the configured margin on both sides and fixes the image to one configured height. The companion
 * factory inflates the binding without attaching it to the parent.
 */
package com.renretix.detail.views.adapter.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.renretix.baseui.components.adapters.viewholder.ItemViewHolder
import com.renretix.baseui.extensions.getScreenWidth
import com.renretix.baseui.extensions.load
import com.renretix.detail.databinding.ItemBrandedBannerBinding
import com.renretix.detail.entities.ui.BannerConfiguration
import com.renretix.detail.entities.ui.BannerUiModel

internal class BannerItemViewHolder(private val binding: ItemBrandedBannerBinding) : ItemViewHolder<BannerUiModel>(binding) {

    /**
     * Max height, minimum height and layout height all take the same pixel value, so the image
     * keeps exactly that height whatever drawable it loads.
     */
    private fun applyImageConfigurations(bannerConfiguration: BannerConfiguration) {
        val context = binding.imageBanner.context
        val maxHeight = context.resources.getDimensionPixelSize(bannerConfiguration.maxHeight)

        binding.imageBanner.scaleType = bannerConfiguration.scaleType
        binding.imageBanner.maxHeight = maxHeight
        binding.imageBanner.minimumHeight = maxHeight

        // The params are assigned back so the view picks up the changed height on its next layout.
        val layoutParams = binding.imageBanner.layoutParams
        layoutParams.height = maxHeight
        binding.imageBanner.layoutParams = layoutParams
    }

    private fun applyWidthByScreen(bannerConfiguration: BannerConfiguration, single: Boolean = false) {
        val context = itemView.context
        val screenWidth = itemView.getScreenWidth()
        val margins = MARGINS
        // The margin is counted once per side. For example, a 1080 px screen with a 16 px margin
        // gives 1080 - 16 * 2 = 1048 px. The single flag chooses which margin dimension is read.
        val widthWithoutMargins = screenWidth - (context.resources.getDimensionPixelSize(if (single) bannerConfiguration.marginScreenWidthSingle else bannerConfiguration.marginScreenWidthMultiple) * margins)

        val layoutParams = itemView.layoutParams
        layoutParams.width = widthWithoutMargins
        itemView.layoutParams = layoutParams
    }

    fun applyBannerConfiguration(bannerConfiguration: BannerConfiguration?, single: Boolean = false) {
        // A null configuration leaves the item's current size untouched.
        bannerConfiguration?.let { bannerConf ->
            applyWidthByScreen(bannerConf, single)
            applyImageConfigurations(bannerConf)
        }
    }

    override fun bind(item: BannerUiModel, onClick: (BannerUiModel) -> Unit) {
        item.image?.let {
            binding.imageBanner.load(it.url) {
                placeholder(it.placeholder)
                error(it.error)
            }
        }
        binding.onClick = View.OnClickListener { onClick(item) }
        super.bind(item, onClick)
    }

    companion object {

        private const val MARGINS = 2

        fun from(parent: ViewGroup): BannerItemViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // attachToRoot is false because the adapter's list attaches the holder's view itself.
            val binding = ItemBrandedBannerBinding.inflate(inflater, parent, false)
            return BannerItemViewHolder(binding)
        }
    }
}
