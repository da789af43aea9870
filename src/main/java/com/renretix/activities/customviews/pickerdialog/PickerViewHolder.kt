/*
 * Binds one picker row by writing the item's name into the label, choosing the tick image and
 * visibility from the item's selected flag, and sending row clicks to the adapter's callback with
 * that item.
 */
package com.renretix.activities.customviews.pickerdialog

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.renretix.R
import com.renretix.baseui.utils.ui.FontsUtil
import com.renretix.extensions.setGone
import com.renretix.extensions.setVisible

class PickerViewHolder<T>(itemView: View, var fontsUtil: FontsUtil) : RecyclerView.ViewHolder(itemView) {

    fun bindView(viewModel: PickerViewModel<T>, callback: PickerItemsAdapter.ItemPickerCallback<T>) {
        itemView.findViewById<TextView>(R.id.textViewAreaName).text = viewModel.name
        // Both branches set the image and the visibility, because a recycled holder may still show
        // the previous row's state.
        if (viewModel.isSelected) {
            itemView.findViewById<ImageView>(R.id.imageViewAreaTick).setImageResource(R.drawable.ic_night_blue_tick_on)
            itemView.findViewById<ImageView>(R.id.imageViewAreaTick).setVisible()
        } else {
            itemView.findViewById<ImageView>(R.id.imageViewAreaTick).setImageResource(R.drawable.image_icon_tick_off)
            itemView.findViewById<ImageView>(R.id.imageViewAreaTick).setGone()
        }
        // The listener is replaced on each bind, so a click reports the item bound last.
        itemView.setOnClickListener { callback.onItemPicked(viewModel) }
    }
}
