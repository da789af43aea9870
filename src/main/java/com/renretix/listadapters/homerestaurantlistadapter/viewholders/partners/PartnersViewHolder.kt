/*
 * The static from() builds each card in code: a vertical, centred LinearLayout sized from the
 * screen width and item count, then a square logo ImageView and a centred name TextView added in
 * that order. It hands those three views to the private constructor. bindView then fills the same
 * views for each shop the card shows, so a holder only exists once from() has built its views.
 */
package com.renretix.listadapters.homerestaurantlistadapter.viewholders.partners

import android.util.DisplayMetrics
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renretix.baseui.extensions.setImage
import com.renretix.listadapters.homerestaurantlistadapter.swimlanes.SwimlaneViewHolder
import com.renretix.models.models.shopping.Shop
import com.renretix.models.tracking.TrackingSwimlane
import com.renretix.services.core.RxBus
import com.renretix.utils.ShopUtils

/**
 * A partner shop of a partners swimlane: its logo and name; a tap goes on the RxBus as a
 * PartnerItemClick. Several cards share the screen's width, a single one takes it whole.
 */
class PartnersViewHolder private constructor(
    private val card: LinearLayout,
    private val logo: ImageView,
    private val name: TextView
) : SwimlaneViewHolder<Shop>(card) {

    /** A partner of a swimlane was tapped. */
    data class PartnerItemClick(val shop: Shop, val position: Int, val swimlane: TrackingSwimlane?)

    /** The "view all" of a partners swimlane was tapped. */
    data class PartnerViewAllClick(val code: String, val trackingSwimlane: TrackingSwimlane)

    /**
     * Loads the logo from the URL ShopUtils builds from the shop's logo field. It also replaces
     * the click listener, so a recycled card reports the shop and position of its latest bind.
     */
    override fun bindView(item: Shop, position: Int, swimlane: TrackingSwimlane?) {
        logo.setImage(ShopUtils().getLogoImageUrl(item.logo))
        name.text = item.name
        card.setOnClickListener { RxBus.getInstance().send(PartnerItemClick(item, position, swimlane)) }
    }

    companion object {
        private const val CARDS_PER_SCREEN = 2.5

        @JvmStatic
        fun from(parent: ViewGroup, displayMetrics: DisplayMetrics, itemsCount: Int): PartnersViewHolder {
            val context = parent.context
            // Zero or one item take the whole width; otherwise the width is divided by 2.5 and
            // truncated, e.g. 1080 px gives 432 px and 1079 px gives 431 px.
            val width = if (itemsCount <= 1) ViewGroup.LayoutParams.MATCH_PARENT
            else (displayMetrics.widthPixels / CARDS_PER_SCREEN).toInt()
            val card = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER_HORIZONTAL
                layoutParams = RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            // 64 dp in pixels, truncated, e.g. density 3.0 gives 192 px.
            val logoSize = (displayMetrics.density * LOGO_DP).toInt()
            val logo = ImageView(context).also { card.addView(it, LinearLayout.LayoutParams(logoSize, logoSize)) }
            val name = TextView(context).apply { gravity = Gravity.CENTER_HORIZONTAL }.also { card.addView(it) }
            return PartnersViewHolder(card, logo, name)
        }

        private const val LOGO_DP = 64
    }
}
