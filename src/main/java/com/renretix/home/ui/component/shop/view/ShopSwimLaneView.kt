/*
 * Builds in code a vertical layout of a title line over a horizontal RecyclerView of shop cards.
 * bind sets the title and hands the model's items to an inner adapter, which redraws every card on
 * each change. Listeners live on the outer view and are read when a tap happens, so a listener
 * added after binding still hears taps on cards already shown.
 */
package com.renretix.home.ui.component.shop.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renretix.R
import com.renretix.baseui.extensions.setImageResource
import com.renretix.baseui.extensions.setImage
import com.renretix.home.ui.component.shop.model.ShopItemSwimLaneUiModel
import com.renretix.home.ui.component.shop.model.ShopSwimLaneUiModel

/**
 * A titled row of shops scrolled sideways: each card shows the shop's header image, logo and name,
 * and a tap on it goes to the listeners added.
 */
class ShopSwimLaneView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    interface OnInteractionShopSwimLaneView {
        fun onItemClick(item: ShopItemSwimLaneUiModel)
    }

    /**
     * Holds no duplicates: addOnInteraction skips a listener already present, and none is removed.
     */
    private val listeners = mutableListOf<OnInteractionShopSwimLaneView>()
    private val titleView = TextView(context)
    private val shopsAdapter = ShopsAdapter()

    init {
        orientation = VERTICAL
        addView(titleView)
        addView(RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = shopsAdapter
        })
    }

    fun addOnInteraction(listener: OnInteractionShopSwimLaneView) {
        if (listener !in listeners) listeners.add(listener)
    }

    /** A blank title hides the title line unless a default one is given. */
    fun bind(model: ShopSwimLaneUiModel, defaultTitle: String?) {
        // For example, a blank model title with the default "Top shops" shows the default. With a
        // null default the title becomes empty, and the next line hides the title line.
        val title = model.title.ifBlank { defaultTitle.orEmpty() }
        titleView.text = title
        titleView.visibility = if (title.isBlank()) GONE else VISIBLE
        shopsAdapter.items = model.items
    }

    private inner class ShopsAdapter : RecyclerView.Adapter<ShopHolder>() {
        var items: List<ShopItemSwimLaneUiModel> = emptyList()
            set(value) {
                field = value
                // Replaces the whole list and redraws every card, with no per-item diff.
                notifyDataSetChanged()
            }

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShopHolder {
            // The card width sets the picture sizes. For 120 px the header is 120 by 60 and the
            // logo 40 by 40. Integer division rounds down, so a width of 100 gives a 33 px logo.
            val size = resources.getDimensionPixelSize(R.dimen.search_swimlane_card_width)
            val card = LinearLayout(parent.context).apply {
                orientation = VERTICAL
                gravity = Gravity.CENTER_HORIZONTAL
                layoutParams = RecyclerView.LayoutParams(size, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            val background = ImageView(parent.context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
            val logo = ImageView(parent.context)
            val name = TextView(parent.context).apply { gravity = Gravity.CENTER_HORIZONTAL }
            card.addView(background, LayoutParams(size, size / 2))
            card.addView(logo, LayoutParams(size / 3, size / 3))
            card.addView(name)
            return ShopHolder(card, background, logo, name)
        }

        override fun onBindViewHolder(holder: ShopHolder, position: Int) {
            val item = items[position]
            holder.background.setImageResource(item.background)
            holder.logo.setImage(item.logo)
            holder.name.text = item.name
            // The listener is set on every bind, so a recycled card reports the item it now shows.
            holder.itemView.setOnClickListener { listeners.forEach { it.onItemClick(item) } }
        }
    }

    private class ShopHolder(
        view: LinearLayout,
        val background: ImageView,
        val logo: ImageView,
        val name: TextView
    ) : RecyclerView.ViewHolder(view)
}
