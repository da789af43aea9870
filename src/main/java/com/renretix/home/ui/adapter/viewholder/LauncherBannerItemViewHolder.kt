/*
 * Row holder for a launcher banner image, built by the companion factory; resize styles the image
 * and stretches it to full width when it is the only banner.
 */
package com.renretix.home.ui.adapter.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import com.renretix.home.databinding.ItemBannerLauncherBinding
import com.renretix.home.module.baseui.viewholder.BaseLauncherBannerItemViewHolder

class LauncherBannerItemViewHolder(private val viewDataBinding: ItemBannerLauncherBinding) :
    BaseLauncherBannerItemViewHolder(viewDataBinding) {

    companion object {
        fun from(parent: ViewGroup): BaseLauncherBannerItemViewHolder {
            // Inflates the binding and returns this subclass.
            val binding = ItemBannerLauncherBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return LauncherBannerItemViewHolder(binding)
        }
    }

    /**
     * Width becomes MATCH_PARENT and height WRAP_CONTENT for both the image and its surrounding
     * layout.
     */
    private fun expandImage() {
        val params = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        viewDataBinding.imageLauncherBanner.layoutParams = params
        viewDataBinding.relativeImage.layoutParams = params
    }

    /**
     * The binding argument is not used; all changes go to the binding passed to the constructor.
     * When single is false, the existing layout params are left as they are.
     */
    override fun resize(binding: ItemBannerLauncherBinding, single: Boolean) {
        with(viewDataBinding) {
            imageLauncherBanner.scaleType = ImageView.ScaleType.MATRIX
            imageLauncherBanner.clipToOutline = true
            if (single) {
                expandImage()
            }
        }
    }
}
