package com.renretix.checkout.view.customviews

import android.graphics.Typeface
import com.renretix.baseui.deprecated.pager.IViewHolderModel
import com.renretix.checkout.businesslogic.entities.DeliveryItem

/**
 * What DeliveryTimeViewHolder shows for one delivery-time row: the item, the colours and typefaces
 * of a chosen and a plain row, and whether it is the last row (no divider below it).
 */
internal class DeliveryTimeCard(
    val item: DeliveryItem,
    val selectedColor: Int,
    val normalColor: Int,
    val medium: Typeface?,
    val regular: Typeface?,
    val lastItem: Boolean
) : IViewHolderModel
