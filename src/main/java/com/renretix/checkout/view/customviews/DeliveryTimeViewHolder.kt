/*
 * Fills one delivery time row. initializeComponents caches the radio button and divider.
 * loadInformationInLayout renders a DeliveryTimeCard into them, and cleanLayout clears the text.
 * The cached fields start null, so calls made before initializeComponents do nothing through the
 * safe calls.
 */
package com.renretix.checkout.view.customviews

import android.view.View
import androidx.appcompat.widget.AppCompatRadioButton
import com.renretix.baseui.deprecated.pager.IComponent
import com.renretix.baseui.deprecated.pager.IViewHolderModel
import com.renretix.baseui.extensions.setGone
import com.renretix.baseui.extensions.setVisible
import com.renretix.checkout.R
import com.renretix.models.extensions.empty

internal class DeliveryTimeViewHolder : IComponent {

    private var deliveryName: AppCompatRadioButton? = null
    private var deliveryDividerLine: View? = null

    override fun cleanLayout() {
        deliveryName?.text = String.empty()
    }

    override fun initializeComponents(itemView: View) {
        // The cast throws ClassCastException if the view is missing or not an
        // AppCompatRadioButton.
        deliveryName = itemView.findViewById<View>(R.id.textViewDeliveryOption) as AppCompatRadioButton
        deliveryDividerLine = itemView.findViewById<View>(R.id.dividerDeliveryTimeLine) as View
    }

    override fun loadInformationInLayout(models: IViewHolderModel) {
        // Taps cannot toggle the button; its checked state comes only from the model.
        deliveryName?.isClickable = false
        // Any model that is not a DeliveryTimeCard throws ClassCastException here.
        with(models as DeliveryTimeCard) {
            deliveryName?.text = item.deliveryDate.scheduleToShow
            // Selected rows get selectedColor, the medium typeface and a check; all other rows are
            // reset, so reused views keep no stale styling.
            if (item.isSelected) {
                deliveryName?.setTextColor(selectedColor)
                deliveryName?.typeface = medium
                deliveryName?.isChecked = true
            } else {
                deliveryName?.setTextColor(normalColor)
                deliveryName?.typeface = regular
                deliveryName?.isChecked = false
            }

            // The last row hides its divider so no line appears below the list.
            if (lastItem) {
                deliveryDividerLine?.setGone()
            } else {
                deliveryDividerLine?.setVisible()
            }
        }
    }
}
