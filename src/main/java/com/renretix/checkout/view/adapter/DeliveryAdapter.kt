/*
 * Fills the delivery-time list. Each row inflates cart_delivery_time_row into a
 * ParentInfoCardViewHolder that wraps a DeliveryTimeViewHolder. Binding hands the holder a
 * DeliveryTimeCard built from the item, both colours, both typefaces and whether the row is the
 * last one.
 */
package com.renretix.checkout.view.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.renretix.checkout.R
import com.renretix.checkout.businesslogic.entities.DeliveryItem
import com.renretix.checkout.view.customviews.DeliveryTimeCard
import com.renretix.checkout.view.customviews.DeliveryTimeViewHolder
import com.renretix.checkout.view.customviews.ParentInfoCardViewHolder
import com.renretix.checkout.view.extensions.OnRestaurantListItemClicked

/**
 * The rows of a delivery-time list (DeliveryTimeViewHolder in cart_delivery_time_row): the chosen
 * one in the bold typeface and deep purple, the others regular and night blue. A tap reports the
 * row's position to the listener.
 */
class DeliveryAdapter(
    context: Context,
    private val items: List<DeliveryItem>,
    private val regular: Typeface?,
    private val bold: Typeface?,
    private val listener: OnRestaurantListItemClicked?
) : RecyclerView.Adapter<ParentInfoCardViewHolder>() {

    /**
     * Both colours are resolved once, from the constructor's context, and reused for every row.
     */
    private val selectedColor = ContextCompat.getColor(context, R.color.deep_purple)
    private val normalColor = ContextCompat.getColor(context, R.color.night_blue)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParentInfoCardViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.cart_delivery_time_row, parent, false)
        // Each holder gets its own DeliveryTimeViewHolder. The listener may be null.
        return ParentInfoCardViewHolder(itemView, DeliveryTimeViewHolder(), listener)
    }

    override fun onBindViewHolder(holder: ParentInfoCardViewHolder, position: Int) {
        // Nothing is loaded when restaurantContent is null. The last flag is true only at the
        // final index, for example position 2 of 3 items.
        holder.restaurantContent?.loadInformationInLayout(
            DeliveryTimeCard(items[position], selectedColor, normalColor, bold, regular, position == items.lastIndex)
        )
    }

    /**
     * The row count is the size of the list passed in.
     */
    override fun getItemCount(): Int = items.size
}
