package com.renretix.customercomms.newsfeed

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.renretix.baseui.components.adapters.renderer.ViewRenderer
import com.renretix.baseui.extensions.load
import com.renretix.baseui.extensions.setVisible
import com.renretix.models.models.newsfeed.NewsFeedBanner
import com.renretix.notification_center.R

/**
 * A news feed promotion: its image and its terms; a tap hands the banner to [onBannerClick] (which
 * opens its link). The service may leave any of them out, which the parsed banner holds as null.
 */
class NewsFeedBannerRenderer : ViewRenderer<NewsFeedBanner, View>(NewsFeedBanner::class) {

    var onBannerClick: ((NewsFeedBanner) -> Unit)? = null

    override fun create(parent: ViewGroup): View = inflate(R.layout.cardview_newsfeed_banner_full, parent)

    override fun bind(view: View, model: NewsFeedBanner, position: Int) {
        view.findViewById<ImageView>(R.id.img_newsfeed_banner).apply {
            contentDescription = model.title
            if (!(model.image as String?).isNullOrEmpty()) load(model.image) else Glide.with(this).clear(this)
        }
        view.findViewById<TextView>(R.id.tv_terms_and_cond).apply {
            val terms: String? = model.termsAndConditions
            text = terms
            setVisible(!terms.isNullOrEmpty())
        }
        view.setOnClickListener { onBannerClick?.invoke(model) }
    }
}
