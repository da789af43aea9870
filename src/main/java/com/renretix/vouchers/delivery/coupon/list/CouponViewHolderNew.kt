/*
 * Binds a coupon to a list row that shows a vertical or partner title, an info icon and a
 * use-voucher button, on top of the binding done by CouponViewHolder. The overrides of
 * highlightExpiryDate, restoreDefaults and the two style hooks first run the base behaviour and
 * then add this layout's own icon, colors and title. restoreDefaults resets the expiry-date icon
 * and color and the default title, so a reused row does not carry them over. showTooltip runs a
 * one-time chain of two tooltips and reports completion through the optional view model.
 */
package com.renretix.vouchers.delivery.coupon.list

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import com.renretix.baseui.components.tooltip.Tooltip
import com.renretix.baseui.views.PeyaButton
import com.renretix.baseui.views.PeyaCard
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.models.extensions.empty
import com.renretix.vouchers.R
import com.renretix.vouchers.delivery.mycoupons.CouponsStateViewModel
import com.renretix.vouchers.delivery.utils.UiUtils
import com.renretix.vouchers.domain.model.BusinessTypesDatum
import com.renretix.vouchers.domain.model.Coupon
import com.renretix.wallet.infrastructure.FlavourManager

open class CouponViewHolderNew @JvmOverloads constructor(itemView: View, val vm: CouponsStateViewModel? = null) : CouponViewHolder(itemView), PeyaKoinComponent {

    /**
     * Writes the title only when one was found, so with no vertical or partner data the view keeps
     * its current text, such as the default set in restoreDefaults.
     */
    private fun bindCouponVerticalTitle(coupon: Coupon) {
        getVerticalTitle(coupon).let { title ->
            if (title.isNotEmpty()) {
                itemView.findViewById<TextView>(R.id.titleVertical).text = title
            }
        }
    }

    @SuppressLint("NewApi")
    private fun showExpiryDateLeftIcon() {
        // show left icon
        itemView.findViewById<TextView>(R.id.textViewExpiryDate)
            .apply {
                // Only the left slot gets a drawable, so compoundDrawables[0] on the next line is
                // this clock icon.
                setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_clock_coupon, 0, 0, 0)
                // The icon is tinted with the text color that is current at this point, so it
                // matches whatever color the expiry text already has.
                compoundDrawables[0].setTint(this.currentTextColor)
            }
    }

    @SuppressLint("SetTextI18n")
    override fun bindView(coupon: Coupon, listener: CouponClickListener?, ctaListener: CouponClickListener?) {
        super.bindView(coupon, listener, ctaListener)
        bindCouponVerticalTitle(coupon)

        // A null listener or ctaListener turns the matching tap into a no-op.
        itemView.findViewById<ImageView>(R.id.imageInfo).setOnClickListener { listener?.onClicked(coupon) }
        itemView.findViewById<PeyaButton>(R.id.buttonUseVoucher).setOnClickListener { ctaListener?.onClicked(coupon) }
    }

    /**
     * Partner titles take priority: the vertical title is computed first and overwritten when
     * restaurants yield a non-null title. If both lookups are null or skipped, the result is
     * empty.
     */
    internal fun getVerticalTitle(coupon: Coupon): String {
        var title = String.empty()
        coupon.businessTypesData?.let { businessList ->
            UiUtils.getTitleByVerticals(businessList)?.also { title = it }
        }
        coupon.restaurants?.let { shops ->
            UiUtils.getTitleByPartners(shops)?.also { title = it }
        }

        return title
    }

    override fun highlightExpiryDate() {
        super.highlightExpiryDate()
        // Runs after the base highlighting so the clock icon picks up the text color that is
        // current after super.highlightExpiryDate runs.
        showExpiryDateLeftIcon()
    }

    override fun restoreDefaults() {
        itemView.findViewById<ImageView>(R.id.imageVertical).also { imageView ->
            FlavourManager.setDrawable(
                imageView,
                getDefaultVerticalImage()
            )
        }
        itemView.findViewById<PeyaCard>(R.id.imageVerticalContainer)
            .setCardBackgroundColor(itemView.resources.getColor(R.color.red))
        itemView.findViewById<TextView>(R.id.textViewExpiryDate).apply {
            // Clears the clock icon added by showExpiryDateLeftIcon, so a row that was highlighted
            // earlier does not keep it when reused.
            setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            setTextColor(ContextCompat.getColor(this.context, R.color.details_text))
        }
        itemView.findViewById<TextView>(R.id.titleVertical).text = itemView.context.getString(R.string.in_all_the_app)
    }

    override fun setPartnerStyle(image: String) {
        super.setPartnerStyle(image)
        // Overrides whatever card color the base style set with a fixed light color;
        // setVerticalStyle does the same.
        itemView.findViewById<PeyaCard>(R.id.imageVerticalContainer)
            .setCardBackgroundColor(Color.parseColor("#EDE7E7"))
    }

    override fun setVerticalStyle(businessType: BusinessTypesDatum) {
        super.setVerticalStyle(businessType)
        itemView.findViewById<PeyaCard>(R.id.imageVerticalContainer)
            .setCardBackgroundColor(Color.parseColor("#EDE7E7"))
    }

    /**
     * Per-holder flag, so the tooltips are built and shown at most once for each instance.
     */
    private var shown = false

    fun showTooltip() {
        if (!shown) {
            val infoTooltip = Tooltip(itemView.context)
                .anchor(itemView.findViewById<CoordinatorLayout>(R.id.voucherInfoTooltipReference), Tooltip.Position.TOP)
                .content(R.string.tooltip_voucher_info_button)
                .animateIn(Tooltip.Animation.SLIDE_DOWN, 300)
                .applyPaddingOnTip(true)
                .closeButton(true)
                .paddingLeft(R.dimen.dimen_130dp)
                .paddingRight(R.dimen.dimen_16dp)
                .paddingBottom(R.dimen.dimen_4dp)
            val useVoucherTooltip = Tooltip(itemView.context)
                .anchor(itemView.findViewById<CoordinatorLayout>(R.id.useVoucherTooltipReference), Tooltip.Position.BOTTOM)
                .content(R.string.tooltip_use_voucher_button)
                .animateIn(Tooltip.Animation.SLIDE_UP, 300)
                .applyPaddingOnTip(true)
                .closeButton(true)
                .paddingLeft(R.dimen.dimen_90dp)
                .paddingRight(R.dimen.dimen_55dp)
                .paddingTop(R.dimen.dimen_4dp)
            // Show the tooltips one after another, then report that they were seen
            infoTooltip.let {
                it.show()
                // The use-voucher tooltip only appears after the info tooltip is dismissed.
                it.onDismiss {
                    useVoucherTooltip.let { tooltipUseVoucher ->
                        tooltipUseVoucher.show()
                        tooltipUseVoucher.onDismiss {
                            // Reports to the view model only after both tooltips have been
                            // dismissed.
                            vm?.showTooltip?.postValue(true)
                        }
                    }
                }
            }
            // Inside this branch shown is false, so this always sets it to true, which makes later
            // calls no-ops.
            shown = !shown
        }
    }

    override fun getDefaultVerticalImage(): String {
        // restoreDefaults passes this drawable name to FlavourManager.setDrawable.
        return "ic_default_logo_big_white"
    }
}
