/*
 * Fills a list row from one Vertical by showing its name, loading its image at a fixed width with
 * a placeholder for loading and failure, and making the whole row call onClick with that vertical.
 */
package com.renretix.shoplist.ui.adapter.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renretix.R
import com.renretix.baseui.extensions.load
import com.renretix.models.models.filter.shops.Vertical
import com.renretix.servicecore.internal.providers.ImageUrlProvider

class OnboardingViewHolder(
    itemView: View,
    var imageUrlProvider: ImageUrlProvider,
    var onClick: (Vertical) -> Unit
) : RecyclerView.ViewHolder(itemView) {

    private val imageSizePixels = 164

    fun bind(vertical: Vertical) {
        itemView.findViewById<TextView>(R.id.textViewVerticalName).text = vertical.name
        itemView.findViewById<ImageView>(R.id.imageViewVerticalLogo).load(
            imageUrlProvider.getDHGenericWithWidth(vertical.image, imageSizePixels)
        ) {
            placeholder(R.drawable.vertical_placeholder)
            error(R.drawable.vertical_placeholder)
        }
        onClickCard(vertical)
    }

    private fun onClickCard(vertical: Vertical) {
        // Replaces any listener set by an earlier bind, so a recycled row reports only the
        // vertical it was last bound to.
        itemView.setOnClickListener { onClick(vertical) }
    }
}
