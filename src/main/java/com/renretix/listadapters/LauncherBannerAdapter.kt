/*
 * Shows launcher promotion banners in a RecyclerView. Each row loads its banner image with rounded
 * corners and a cross-fade, hides the row's shimmer once the load succeeds, and reports clicks to
 * the PromotionListener given at construction. When there is only one banner, it is laid out at
 * full width instead of using the item layout's own size.
 */
package com.renretix.listadapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.renretix.R
import com.renretix.activities.customviews.promotions.PromotionListener
import com.renretix.baseui.extensions.load
import com.renretix.extensions.ViewUtils
import com.renretix.listadapters.viewholders.LauncherBannerItemViewHolder
import com.renretix.models.models.banner.BannerPromo

class LauncherBannerAdapter(
    private val banners: List<BannerPromo>,
    private var promotionListener: PromotionListener
) : RecyclerView.Adapter<LauncherBannerItemViewHolder>() {

    override fun getItemCount(): Int {
        return banners.size
    }

    override fun onBindViewHolder(holder: LauncherBannerItemViewHolder, position: Int) {
        holder.ivLauncherBanner.apply {
            // Clips drawing to the view's outline so the image stays inside the view's shape.
            clipToOutline = true
            load(banners[position].image) {

                // The placeholder and the error state use the same empty color. Because onSuccess
                // never runs on failure, the shimmer stays visible over a failed image.
                placeholder(R.color.launcher_banner_empty_color)
                error(R.color.launcher_banner_empty_color)
                withCrossFade()
                withRoundedCorners(R.dimen.rounded_corner)
                onSuccess {
                    ViewUtils.setVisible(holder.shimmer, false)
                }
            }
            setOnClickListener {
                promotionListener.onClickPromotion(banners[position])
            }

            // With exactly one banner, both the image and its container get match_parent width and
            // wrap_content height.
            if (banners.size == 1) {
                val params = RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                layoutParams = params
                holder.relativeImage.layoutParams = params
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LauncherBannerItemViewHolder {
        return LauncherBannerItemViewHolder(
            LayoutInflater.from(
                parent.context
            ).inflate(R.layout.launcher_banner_item, parent, false)
        )
    }
}
