/*
 * Renders the launcher's banner cell as a vertical LinearLayout with one ImageView per promo. Each
 * image's tap listener reads the click callback only when tapped, so a callback set after binding
 * still applies.
 */
package com.renretix.shoplist.cells.launcherbanner

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.renretix.R
import com.renretix.baseui.components.adapters.renderer.ViewRenderer
import com.renretix.baseui.extensions.setImage
import com.renretix.models.models.banner.BannerPromo
import javax.inject.Inject

/**
 * The launcher's banner cell: each promo's image, one under the other, a banner high; a tap hands that promo on.
 */
class LauncherBannerRenderer @Inject constructor() : ViewRenderer<LauncherBannerModel, LinearLayout>(LauncherBannerModel::class) {

    /**
     * Starts as a no-op, so taps before a callback is set do nothing.
     */
    private var onClick: (BannerPromo) -> Unit = {}

    fun onClick(onClick: (BannerPromo) -> Unit) {
        this.onClick = onClick
    }

    override fun create(parent: ViewGroup) = LinearLayout(parent.context).apply {
        orientation = LinearLayout.VERTICAL
        // The width fills the list and the height wraps the stacked banners, so the cell grows
        // with the number of promos.
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun bind(view: LinearLayout, model: LauncherBannerModel, position: Int) {
        // Cells are recycled, so the previous promos' images are cleared first; without this, a
        // rebound cell would keep the old banners and stack the new ones under them.
        view.removeAllViews()
        // An empty promo list leaves the cell with no children, and a wrap-content height of zero.
        model.promos.forEach { promo ->
            view.addView(ImageView(view.context).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
                // the empty banner's colour shows until the image is in
                setBackgroundResource(R.color.launcher_banner_empty_color)
                setImage(promo.image)
                contentDescription = promo.title
                setOnClickListener { onClick(promo) }
            }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, view.resources.getDimensionPixelSize(R.dimen.shop_list_banner_height)).apply {
                // The standard size is used for the left, top and right margins but not the
                // bottom, so banners are spaced only by each one's top margin.
                view.resources.getDimensionPixelSize(R.dimen.one_standard_size).let { setMargins(it, it, it, 0) }
            })
        }
    }
}
