/*
 * Binds one Coupon into a recycled list row: bindView first resets the row to its default look,
 * then wires the detail button, then fills the title, benefit text, expiry line and the vertical
 * or partner artwork. The style methods only switch views on and set values, so they depend on
 * restoreDefaults having hidden the title and image and reset the expiry colour. The expiry
 * wording is picked from time bands checked in a fixed order through UiUtils. Open hooks let
 * subclasses change the styling and the default asset names.
 */
package com.renretix.vouchers.delivery.coupon.list

import android.annotation.SuppressLint
import android.text.Html
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.renretix.baseui.extensions.setVisible
import com.renretix.baseui.views.PeyaButton
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.di.core.inject
import com.renretix.models.extensions.empty
import com.renretix.servicecore.internal.providers.ImageUrlProvider
import com.renretix.vouchers.R
import com.renretix.vouchers.delivery.utils.UiUtils
import com.renretix.vouchers.domain.model.BusinessTypesDatum
import com.renretix.vouchers.domain.model.Coupon
import android.view.View
import com.renretix.wallet.infrastructure.FlavourManager

open class CouponViewHolder @JvmOverloads constructor(itemView: View) : RecyclerView.ViewHolder(itemView), PeyaKoinComponent {

    /**
     * Resolved through the inject() delegate of PeyaKoinComponent and used only to build the
     * artwork URL.
     */
    private val imageUrlProvider: ImageUrlProvider by inject()

    @SuppressLint("SetTextI18n")
    open fun bindView(
        coupon: Coupon,
        listener: CouponClickListener?,
        ctaListener: CouponClickListener? = null,
    ) {
        // Must come first: a recycled holder can still show the last coupon's highlighted expiry
        // colour, title text and loaded image.
        restoreDefaults()
        // Rebound on every bind, so a click reports the coupon now shown rather than one bound
        // earlier to this holder.
        bindListeners(listener, ctaListener, coupon)
        bindCouponInformation(coupon)
    }

    /**
     * Shows the business type's name and image and hides the default placeholder icon.
     */
    protected open fun setVerticalStyle(businessType: BusinessTypesDatum) {
        with(itemView) {
            findViewById<TextView>(R.id.titleVertical).apply {
                text = businessType.name
                setVisible()
            }
            changeVerticalImage(businessType.image)
            findViewById<ImageView>(R.id.imageVerticalDefault)?.setVisible(false)
            findViewById<ImageView>(R.id.imageVertical).setVisible()
        }
    }

    protected open fun highlightExpiryDate() {
        with(itemView) {
            val highlightedColor = ContextCompat.getColor(context, R.color.limon_darker_3)
            findViewById<TextView>(R.id.textViewExpiryDate).setTextColor(highlightedColor)
        }
    }

    /**
     * Unlike the vertical style, this hides the title, so only the partner image is shown.
     */
    protected open fun setPartnerStyle(image: String) {
        changeVerticalImage(image)
        with(itemView) {
            findViewById<ImageView>(R.id.imageVerticalDefault)?.setVisible(false)
            findViewById<ImageView>(R.id.imageVertical).setVisible()
            findViewById<TextView>(R.id.titleVertical).setVisible(false)
        }
    }

    /**
     * Glide loads into imageVertical; the width passed to the URL provider is ICON_SIZE run
     * through UiUtils.dpToPixels.
     */
    protected open fun changeVerticalImage(image: String) {
        with(itemView) {
            Glide.with(context)
                .load(imageUrlProvider.getDHGenericWithWidth(image, UiUtils.dpToPixels(ICON_SIZE)))
                .into(findViewById<ImageView>(R.id.imageVertical))
        }
    }

    protected open fun restoreDefaults() {
        with(itemView) {
            // The default icon is given by the name string from getDefaultVerticalImage, so a
            // subclass can swap it by overriding that method.
            FlavourManager.setDrawable(findViewById<ImageView>(R.id.imageVerticalDefault), getDefaultVerticalImage())
            findViewById<TextView>(R.id.textViewExpiryDate)
                .setTextColor(ContextCompat.getColor(context, R.color.details_text))
            findViewById<TextView>(R.id.titleVertical).apply {
                setVisible(false)
                text = String.empty()
            }
            findViewById<ImageView>(R.id.imageVerticalDefault).setVisible()
            findViewById<ImageView>(R.id.imageVertical).setVisible(false)
        }
    }

    private fun bindListeners(
        listener: CouponClickListener?,
        ctaListener: CouponClickListener?,
        coupon: Coupon,
    ) {
        with(itemView) {
            // With a null listener the button still takes the click but nothing is reported.
            findViewById<PeyaButton>(R.id.buttonViewDetail)?.setOnClickListener {
                listener?.onClicked(coupon)
            }
        }
    }

    private fun bindCouponInformation(coupon: Coupon) {
        val couponHolderValues = UiUtils.getCouponHolderValues(coupon)
        with(itemView) {
            findViewById<TextView>(R.id.textViewName).text = coupon.title
            findViewById<TextView>(R.id.textBenefit).text = couponHolderValues.benefitText
        }
        bindExpiryDate(coupon.expiryDateTimestamp)
        bindCouponStyle(coupon)
    }

    open fun getDefaultVerticalImage() = "ic_default_logo_big"

    open fun getDefaultVoucherBackground() = "background_default_voucher"

    private fun bindCouponStyle(coupon: Coupon) {
        coupon.businessTypesData?.run {
            // Only a list of exactly one business type gets the vertical style; an empty list or
            // two or more keep the default placeholder.
            if (size == 1) setVerticalStyle(this.first())
        }
        // Runs after the vertical style, so a coupon with both one business type and an image ends
        // up with the partner image and a hidden title.
        coupon.image?.run {
            setPartnerStyle(this)
        }
    }

    private fun bindExpiryDate(expiryDateTimestamp: Long) {
        val diffFromNow = UiUtils.getDiffFromNow(expiryDateTimestamp)
        // The colour is set here and the text below; restoreDefaults puts the colour back on the
        // next bind.
        if (UiUtils.lessThanTwentyFourHours(expiryDateTimestamp)) highlightExpiryDate()
        bindExpiryDateTextView(expiryDateTimestamp, diffFromNow)
    }

    private fun bindExpiryDateTextView(expiryDateTimeStamp: Long, diffFromNow: String?) {
        with(itemView) {
            val textViewExpiryDate = findViewById<TextView>(R.id.textViewExpiryDate)
            // A null or empty difference string is treated as expired, before any time band is
            // checked.
            if (diffFromNow.isNullOrEmpty()) {
                textViewExpiryDate.text =
                    Html.fromHtml(context.getString(R.string.str_expiry_date_expired))
            } else {
                // The bands are tried in order and the first match wins. For example, an expiry
                // that fails lessThanFourHours but passes isToday gets the hour-of-day text, not
                // the countdown, while one that also fails isToday but passes
                // lessThanTwentyFourHours gets the tomorrow text.
                when {
                    UiUtils.lessThanFourHours(expiryDateTimeStamp) ->
                        textViewExpiryDate.text = Html.fromHtml(
                            context.getString(R.string.expiry_date_countdown, diffFromNow),
                        )
                    UiUtils.isToday(expiryDateTimeStamp) ->
                        textViewExpiryDate.text = Html.fromHtml(
                            context.getString(
                                R.string.expiry_date_today,
                                UiUtils.getFormattedHour(expiryDateTimeStamp, context),
                            ),
                        )
                    UiUtils.lessThanTwentyFourHours(expiryDateTimeStamp) ->
                        textViewExpiryDate.text = Html.fromHtml(
                            context.getString(
                                R.string.expiry_date_tomorrow_in_less_than_24_hours,
                                UiUtils.getFormattedHour(expiryDateTimeStamp, context),
                            ),
                        )
                    else ->
                        textViewExpiryDate.text = Html.fromHtml(
                            context.getString(
                                R.string.expiry_date_other,
                                UiUtils.getShortFormattedDay(expiryDateTimeStamp),
                            ),
                        )
                }
            }
        }
    }

    companion object {
        /**
         * In dp; converted to pixels before it is sent as the image width.
         */
        private const val ICON_SIZE = 80
    }
}
