package com.renretix.activities.customviews.promotions

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import com.renretix.R
import com.renretix.models.models.banner.BannerPromo
import com.renretix.utils.imageloader.ImageLoader

/**
 * Shows one promotion banner: its image fills the view; loading the data reports the banner as
 * loaded and a tap reports it as clicked to the listener.
 */
class CustomPromotionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val image = ImageView(context).apply {
        adjustViewBounds = true
        scaleType = ImageView.ScaleType.CENTER_CROP
    }

    init {
        addView(image, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setData(banner: BannerPromo, promotionListener: PromotionListener?) {
        ImageLoader(context).load(banner.image).placeholderAndError(R.color.launcher_banner_empty_color).into(image)
        promotionListener?.onLoadPromotion(banner)
        setOnClickListener { promotionListener?.onClickPromotion(banner) }
    }
}
