package com.renretix.listadapters.homerestaurantlistadapter.viewholders.partners

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.renretix.listadapters.homerestaurantlistadapter.swimlanes.SwimlaneViewHolder
import com.renretix.models.models.shopping.Shop
import com.renretix.models.tracking.TrackingSwimlane
import com.renretix.services.core.RxBus
import com.renretix.utils.ShopUtils
import com.renretix.utils.imageloader.ImageLoader

/**
 * A small card of the shops the user ordered from last: the logo and the name, drawn into the
 * item's layout; a tap goes on the RxBus as a PartnerItemClick.
 */
class LastPartnersViewHolder(
    itemView: View,
    private val imageLoader: ImageLoader,
    private val shopUtils: ShopUtils
) : SwimlaneViewHolder<Shop>(itemView) {

    /** A shop of the last-partners swimlane was tapped. */
    data class PartnerItemClick(val shop: Shop, val position: Int, val swimlane: TrackingSwimlane?)

    private val logo = ImageView(itemView.context)
    private val name = TextView(itemView.context).apply { gravity = Gravity.CENTER_HORIZONTAL }

    init {
        val size = itemView.resources.getDimensionPixelSize(com.renretix.R.dimen.search_last_partner_logo)
        (itemView as ViewGroup).addView(LinearLayout(itemView.context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            addView(logo, LinearLayout.LayoutParams(size, size))
            addView(name)
        })
    }

    override fun bindView(item: Shop, position: Int, swimlane: TrackingSwimlane?) {
        imageLoader.load(shopUtils.getLogoImageUrl(item.logo)).into(logo)
        name.text = item.name
        itemView.setOnClickListener { RxBus.getInstance().send(PartnerItemClick(item, position, swimlane)) }
    }
}
