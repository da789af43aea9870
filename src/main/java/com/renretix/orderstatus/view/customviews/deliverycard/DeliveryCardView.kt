/*
 * Shows who handles an order's delivery (pickup at the store, delivery by the vendor, or delivery
 * by the app's own couriers), and optionally a share-location card with a tooltip. Data binding
 * drives it through the setters mapped below. setOrderState picks the label, the icon and the
 * dialog texts by delivery type and stores the texts in fields that a later card click passes to
 * DeliveryCardListener. A click on the share card passes appProperties to
 * ShareLocationCardListener. Both listeners are nullable fields, so clicks before setOnCardClick
 * or setOnShareCardClick do nothing.
 */
package com.renretix.orderstatus.view.customviews.deliverycard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.databinding.BindingMethod
import androidx.databinding.BindingMethods
import com.renretix.baseui.components.tooltip.Tooltip
import com.renretix.baseui.extensions.setGone
import com.renretix.baseui.extensions.setVisible
import com.renretix.chat.kotlinextensions.setVisibility
import com.renretix.commons.properties.AppPlatform
import com.renretix.commons.properties.AppProperties
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.models.extensions.empty
import com.renretix.orderstatus.R
import com.renretix.orderstatus.businesslogic.handlers.deliverycard.DeliveryCardListener
import com.renretix.orderstatus.businesslogic.handlers.deliverycard.ShareLocationCardListener
import com.renretix.orderstatus.businesslogic.handlers.placeholder.OrderStatusPlaceholder
import com.renretix.orderstatus.utils.enums.DeliveryType
import com.renretix.orderstatus.utils.helper.OrderStatusFlagState
import com.renretix.orderstatus.view.uimodels.OrderStateData
import com.renretix.orderstatus.view.uimodels.OrderTimeLine
import org.koin.core.inject

/**
 * Maps each app: attribute in a layout to the setter of the same name, so binding expressions can
 * configure the card without binding adapters.
 */
@BindingMethods(
    value = [
        BindingMethod(
            type = DeliveryCardView::class,
            attribute = "app:setOrderState",
            method = "setOrderState"
        ),
        BindingMethod(
            type = DeliveryCardView::class,
            attribute = "app:setOnCardClick",
            method = "setOnCardClick"
        ),
        BindingMethod(
            type = DeliveryCardView::class,
            attribute = "app:setOnCardLoaded",
            method = "setOnCardLoaded"
        ),
        BindingMethod(
            type = DeliveryCardView::class,
            attribute = "app:setVisibility",
            method = "setVisibility"
        ),
        BindingMethod(
            type = DeliveryCardView::class,
            attribute = "app:setShareLocationCardView",
            method = "setShareLocationCardView"
        ),
        BindingMethod(
            type = DeliveryCardView::class,
            attribute = "app:setOnShareCardClick",
            method = "setOnShareCardClick"
        )
    ]
)
/**
 * JvmOverloads generates the Context, Context+AttributeSet and three-argument constructors that
 * layout inflation needs.
 */
class DeliveryCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    CardView(context, attrs, defStyleAttr), PeyaKoinComponent {

    /**
     * Resolved through Koin's inject delegate on first access, not at construction.
     */
    private val appProperties: AppProperties by inject()
    private val orderStatusPlaceholder: OrderStatusPlaceholder by inject()

    private var deliveryCardListener: DeliveryCardListener? = null
    private var shareCardListener: ShareLocationCardListener? = null

    /**
     * Both texts stay empty until setOrderState matches a delivery type, so an earlier card click
     * passes empty strings.
     */
    private var dialogTitleText: String = String.empty()
    private var dialogDescriptionText: String = String.empty()

    init {
        // attachToRoot is true, so the layout's views become children of this card and every
        // findViewById in this class searches them.
        LayoutInflater.from(context).inflate(R.layout.order_status_delivery_card_layout, this, true)
        setOnClickListener {
            deliveryCardListener?.onCardClick(dialogTitleText, dialogDescriptionText)
        }
        // The inflated layout must contain view_share_card, because this listener is attached to
        // it during construction.
        findViewById<CardView>(R.id.view_share_card).setOnClickListener {
            shareCardListener?.onCardClick(appProperties)
        }
    }

    fun setOnCardClick(deliveryCardListener: DeliveryCardListener) {
        this.deliveryCardListener = deliveryCardListener
    }

    fun setOnShareCardClick(shareCardListener: ShareLocationCardListener) {
        this.shareCardListener = shareCardListener
    }

    /**
     * A null argument changes nothing. The when has no else branch, so an unknown delivery type
     * keeps the previous texts, label and icon. Inside with, setText and setVisible act on
     * tv_delivery_by_vendor, except in the OWN_DELIVERY branch, which addresses tv_delivery_by
     * explicitly.
     */
    fun setOrderState(orderStateData: OrderStateData?) {
        orderStateData?.let {
            with(findViewById<TextView>(R.id.tv_delivery_by_vendor)) {
                when (it.orderInfo.deliveryType) {
                    DeliveryType.PICKUP.value -> {
                        dialogTitleText = this@DeliveryCardView.resources.getString(R.string.order_status_pick_up_in_local)
                        dialogDescriptionText = this@DeliveryCardView.resources
                            .getString(R.string.order_status_pickup_up_in_local_message)
                        setText(R.string.order_status_pick_up_in_local)
                        setVisible()
                        // Pickup shows only the text label; the app icon is hidden.
                        this@DeliveryCardView.findViewById<ImageView>(R.id.iv_app_icon).setGone()
                    }

                    DeliveryType.VENDOR_DELIVERY.value -> {
                        dialogTitleText = this@DeliveryCardView.resources
                            .getString(R.string.order_status_delivery_by_local_dialog)
                        dialogDescriptionText = this@DeliveryCardView.resources
                            .getString(R.string.order_status_delivery_by_local_message)
                        setText(R.string.order_status_delivery_by_local)
                        setVisible()
                        this@DeliveryCardView.findViewById<ImageView>(R.id.iv_app_icon).setGone()
                    }

                    DeliveryType.OWN_DELIVERY.value -> {
                        dialogTitleText = this@DeliveryCardView.resources
                            .getString(R.string.order_status_delivery_by_dialog, appProperties.appName)
                        dialogDescriptionText = this@DeliveryCardView.resources
                            .getString(R.string.order_status_delivery_by_message)
                        this@DeliveryCardView.findViewById<TextView>(R.id.tv_delivery_by)
                            .setText(R.string.order_status_delivery_by_bubble)
                        this@DeliveryCardView.findViewById<TextView>(R.id.tv_delivery_by).setVisible()
                        // The courier-vertical flag decides whether the PEYA branch hides the text
                        // label.
                        setAppIcon(appProperties.appPlatform, it.orderTimeLine.isCourierVertical)
                    }
                }
            }
        }
    }

    /**
     * Sets the icon drawable for the platform and then always makes the icon visible.
     */
    private fun setAppIcon(appPlatform: AppPlatform, isCourierVertical: Boolean) {
        when (appPlatform) {
            AppPlatform.PEYA -> {
                // For PEYA with a courier-vertical timeline, only the icon is left; the label set
                // just before is hidden again.
                if (isCourierVertical) {
                    findViewById<TextView>(R.id.tv_delivery_by).setGone()
                }
                findViewById<ImageView>(R.id.iv_app_icon).setImageResource(R.drawable.ic_delivery_by_peya)
            }

            AppPlatform.DOMI -> {
                findViewById<ImageView>(R.id.iv_app_icon).setImageResource(R.drawable.ic_delivery_by_domi)
            }

            AppPlatform.APP24 -> {
                findViewById<ImageView>(R.id.iv_app_icon).setImageResource(R.drawable.ic_delivery_by_app24)
            }
        }
        findViewById<ImageView>(R.id.iv_app_icon).setVisible()
    }

    fun setShareLocationCardView(orderTimeLine: OrderTimeLine?) {
        // Both a courier-vertical timeline and the share flag are required. Otherwise nothing
        // changes, and a share card shown earlier stays visible.
        if (orderTimeLine?.isCourierVertical == true && OrderStatusFlagState.isCourierShareOrderStatusEnabled) {
            // Moves the app icon by the margins below once the share card is shown.
            setMarginsForCourierCardView(findViewById<ImageView>(R.id.iv_app_icon))
            findViewById<CardView>(R.id.view_share_card).setVisible()
            showShareLocationTooltip(
                findViewById<CardView>(R.id.view_share_card),
                orderStatusPlaceholder.shareOrderStatusTooltipMessage,
                context,
                orderTimeLine
            )
        }
    }

    /**
     * Rebuilds the icon's params as LinearLayout.LayoutParams copied from the current ones, then
     * sets margins of left 16, top 1, right 12 and bottom 0 dp. requestLayout makes the new params
     * take effect.
     */
    @Suppress("MagicNumber")
    private fun setMarginsForCourierCardView(view: View) {
        with(LinearLayout.LayoutParams(view.layoutParams)) {
            setMargins(
                dpToPx(16),
                dpToPx(1),
                dpToPx(12),
                dpToPx(0)
            )
            view.layoutParams = this
            view.requestLayout()
        }
    }

    private fun showShareLocationTooltip(item: View, tooltipMessage: String, context: Context, orderTimeLine: OrderTimeLine?) {
        // Repeats the caller's check, so this method does nothing when called on its own without
        // those conditions.
        if (orderTimeLine?.isCourierVertical == true && OrderStatusFlagState.isCourierShareOrderStatusEnabled) {
            // Anchors the tooltip below the share card. It slides in and fades out over
            // TOOLTIP_ANIMATE_DURATION and dismisses on touch or after TOOLTIP_DISMISS_DURATION.
            // Each qualifying call to setShareLocationCardView shows another tooltip.
            Tooltip(context).anchor(item, Tooltip.Position.BOTTOM)
                .content(tooltipMessage)
                .animateIn(Tooltip.Animation.SLIDE_UP, TOOLTIP_ANIMATE_DURATION)
                .animateOut(Tooltip.Animation.FADE, TOOLTIP_ANIMATE_DURATION)
                .closeButton(false)
                .applyPaddingOnTip(true)
                .paddingTop(R.dimen.dimen_4dp)
                .dismissAfter(TOOLTIP_DISMISS_DURATION)
                .dismissOnTouch(true)
                .show()
        }
    }

    /**
     * toInt truncates. For example, 16 dp at density 2.75 gives 44.0, so 44 px, and 1 dp at
     * density 0.75 gives 0.75, so 0.
     */
    private fun dpToPx(dp: Int):Int {
        return (dp * context.resources.displayMetrics.density).toInt()
    }

    /**
     * Overload that binding reaches with a delivery-type string; it delegates to the Boolean
     * setVisibility extension. With the A/B flag on and a type equal to VENDOR_DELIVERY.value it
     * passes false. Any other type, null included, or the flag off, passes true.
     */
    fun setVisibility(deliveryType: String?) {
        setVisibility(
            !(OrderStatusFlagState.isAbTestVendorDeliveryEnabled && deliveryType == DeliveryType.VENDOR_DELIVERY.value)
        )
    }

    companion object {
        /**
         * Shared by animateIn and animateOut; dismissal waits TOOLTIP_DISMISS_DURATION, 7000
         * against 300.
         */
        private const val TOOLTIP_ANIMATE_DURATION: Long = 300L
        private const val TOOLTIP_DISMISS_DURATION: Long = 7000L
    }
}
