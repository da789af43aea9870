package com.renretix.shoplist.cells.bannerpromo

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.renretix.R
import com.renretix.baseui.components.adapters.renderer.ViewRenderer
import com.renretix.baseui.extensions.setImage
import com.renretix.models.models.banner.BannerPromo
import javax.inject.Inject

/**
 * The promo banner cell of the shop list: the banner's image, its title as the description; a tap
 * hands the banner on.
 */
class BannerPromoRenderer @Inject constructor() : ViewRenderer<BannerPromoViewModel, ImageView>(BannerPromoViewModel::class) {

    private var onClick: (BannerPromo) -> Unit = {}

    fun onClick(onClick: (BannerPromo) -> Unit) {
        this.onClick = onClick
    }

    override fun create(parent: ViewGroup) = ImageView(parent.context).apply {
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, parent.resources.getDimensionPixelSize(R.dimen.shop_list_banner_height)).apply {
            parent.resources.getDimensionPixelSize(R.dimen.one_standard_size).let { setMargins(it, it, it, 0) }
        }
        scaleType = ImageView.ScaleType.CENTER_CROP
        // the empty banner's colour shows until the image is in
        setBackgroundResource(R.color.launcher_banner_empty_color)
    }

    override fun bind(view: ImageView, model: BannerPromoViewModel, position: Int) {
        view.setImage(model.bannerPromo.image)
        view.contentDescription = model.bannerPromo.title
        view.setOnClickListener { onClick(model.bannerPromo) }
    }
}
