/*
 * A FrameLayout that renders the checkout address header: title, alias, drop-off notes and a map
 * image, plus chevrons on the address and notes rows. Construction reads three styled attributes
 * into fields and inflates the header layout into this view. Callers then fill the text and map
 * through setters, pick a mode with setDelivery or setPickUp, and attach click listeners that each
 * cover a text row and its chevron. setDelivery and setPickUp touch the same three views and the
 * map, so whichever runs last decides what shows.
 */
package com.renretix.fintech_checkout.delivery.checkout

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.renretix.baseui.extensions.setInvisible
import com.renretix.baseui.extensions.setVisible
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.fintech_checkout.R
import com.renretix.fintech_checkout.databinding.LayoutCheckoutDetailsHeaderBinding

class CheckoutDetailsHeader @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0, defStyleRes: Int = 0) : FrameLayout(context, attrs, defStyle, defStyleRes),
    PeyaKoinComponent {

    private lateinit var binding: LayoutCheckoutDetailsHeaderBinding

    private var addressSelectedTitle: String? = null

    private var addressAlias: String? = null

    private var addressDropOffNotes: String? = null

    init {
        val styledAttributes = context.theme.obtainStyledAttributes(attrs, R.styleable.CheckoutDetailsHeader, 0, 0)

        try {
            addressSelectedTitle = styledAttributes.getString(R.styleable.CheckoutDetailsHeader_addressSelectedTitle)
            addressAlias = styledAttributes.getString(R.styleable.CheckoutDetailsHeader_addressAlias)
            addressDropOffNotes = styledAttributes.getString(R.styleable.CheckoutDetailsHeader_addressDropOffNotes)
        } finally {
            // Recycling in finally returns the TypedArray even if a read throws.
            styledAttributes.recycle()
        }

        // attachToRoot true adds the inflated children directly to this FrameLayout; binding must
        // be set here because every method below dereferences it.
        binding = LayoutCheckoutDetailsHeaderBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setAddressAlias(newAlias: String) {
        binding.checkoutAddressAlias.text = newAlias

        // A new text length can change the header's size, so the view redraws and asks its parents
        // for a new layout pass.
        invalidate()
        requestLayout()
    }

    fun setAddressDropOffNotes(newDropOffNotes: String) {
        binding.checkoutAddressDropOffNotes.text = newDropOffNotes

        invalidate()
        requestLayout()
    }

    fun setAddressMap(newAddressMap: Drawable) {
        binding.checkoutMapImage.setImageDrawable(newAddressMap)
    }

    fun setAddressTitle(newTitle: String) {
        binding.checkoutAddressTitle.text = newTitle

        invalidate()
        requestLayout()
    }

    fun setDelivery() {
        binding.checkoutAddressDropOffNotes.setVisible()
        binding.addressDropOffNotesActionChevron.setVisible()
        binding.addressActionChevron.setVisible()
        binding.checkoutMapImage.setImageResource(R.drawable.ic_delivery_map_default)
    }

    fun setOnAddressClick(listener: View.OnClickListener?) {
        // The same listener goes on the title and its chevron so tapping either acts alike;
        // passing null clears both.
        binding.checkoutAddressTitle.setOnClickListener(listener)
        binding.addressActionChevron.setOnClickListener(listener)
    }

    fun setOnDropOffNotesClick(listener: View.OnClickListener?) {
        binding.checkoutAddressDropOffNotes.setOnClickListener(listener)
        binding.addressDropOffNotesActionChevron.setOnClickListener(listener)
    }

    fun setPickUp() {
        binding.checkoutAddressDropOffNotes.setInvisible()
        binding.addressDropOffNotesActionChevron.setInvisible()
        binding.addressActionChevron.setInvisible()
        binding.checkoutMapImage.setImageResource(R.drawable.ic_pick_up_map_default)
    }
}
