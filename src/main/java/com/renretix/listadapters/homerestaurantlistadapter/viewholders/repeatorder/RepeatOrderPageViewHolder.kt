package com.renretix.listadapters.homerestaurantlistadapter.viewholders.repeatorder

import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renretix.R
import com.renretix.listadapters.homerestaurantlistadapter.swimlanes.SwimlaneViewHolder
import com.renretix.models.models.shopping.RepeatOrderBasicInfo
import com.renretix.models.tracking.TrackingSwimlane
import com.renretix.services.core.RxBus
import com.renretix.utils.ShopUtils
import com.renretix.utils.imageloader.ImageLoader

/**
 * A past order the user can repeat: the shop's logo and name and a "repeat" line, drawn into the
 * item's layout; a tap goes on the RxBus as a ClickRepeatOrderEvent. Several cards share the
 * screen's width, a single one takes it whole.
 */
class RepeatOrderPageViewHolder(
    itemView: View,
    private val imageLoader: ImageLoader,
    displayMetrics: DisplayMetrics,
    private val shopUtils: ShopUtils,
    itemsCount: Int
) : SwimlaneViewHolder<RepeatOrderBasicInfo>(itemView) {

    /** An order of the repeat-order swimlane was tapped. */
    data class ClickRepeatOrderEvent(val orderClicked: RepeatOrderBasicInfo, val position: Int)

    private val logo = ImageView(itemView.context)
    private val name = TextView(itemView.context)

    init {
        itemView.layoutParams = RecyclerView.LayoutParams(
            if (itemsCount <= 1) ViewGroup.LayoutParams.MATCH_PARENT else displayMetrics.widthPixels * 4 / 5,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val size = itemView.resources.getDimensionPixelSize(R.dimen.search_last_partner_logo)
        (itemView as ViewGroup).addView(LinearLayout(itemView.context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            addView(logo, LinearLayout.LayoutParams(size, size))
            addView(LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                addView(name)
                addView(TextView(context).apply { setText(R.string.search_repeat_order) })
            })
        })
    }

    override fun bindView(item: RepeatOrderBasicInfo, position: Int, swimlane: TrackingSwimlane?) {
        imageLoader.load(shopUtils.getLogoImageUrl(item.resto.logo)).into(logo)
        name.text = item.resto.name
        itemView.setOnClickListener { RxBus.getInstance().send(ClickRepeatOrderEvent(item, position)) }
    }
}
