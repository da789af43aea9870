/*
 * Shows a full-width promotional banner: it inflates its layout into itself, loads the banner
 * image and reports clicks on the image container to a listener. Until bindView runs, no image is
 * loaded and clicks do nothing. Calling it again shows another banner.
 */
package com.renretix.activities.customviews.promotions

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.renretix.R
import com.renretix.extensions.getUiComponent
import com.renretix.models.models.banner.BannerPromo
import com.renretix.utils.imageloader.ImageLoader

class CustomVerticalBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    private val view: View
    private var promotionListener: PromotionListener? = null

    init {
        context.getUiComponent().inject(this)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Because this view is the root, inflate attaches the layout and returns this view.
        view = inflate(context, R.layout.shoplist_banner_item, this)
    }

    fun bindView(banner: BannerPromo, imageLoader: ImageLoader, promotionListener: PromotionListener?) {
        this.promotionListener = promotionListener
        imageLoader.load(banner.image).placeholderAndError(R.color.launcher_banner_empty_color).into(findViewById<ImageView>(R.id.iv_launcher_banner))
        findViewById<ConstraintLayout>(R.id.relativeImage).setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                // The field is read at click time, so the listener from the latest bindView gets
                // the banner captured by that same call. A null listener ignores the click.
                this@CustomVerticalBannerView.promotionListener?.onClickPromotion(banner)
            }
        })
    }
}
