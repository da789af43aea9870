/*
 * Shows an order's progress as a Lottie progress line with an estimated time, a delay pill and a
 * vendor delivery pill. On creation it inflates its layout, stacks children vertically and
 * registers itself with the injected OrderProgressController as its OrderProgressCallBack. setData
 * hands the timeline to that controller, and the overridden callback methods are how the
 * controller can update the time label, pills and animation frames. The host passes in a
 * DeliveryCardListener through setOnCardClick to receive vendor delivery pill taps.
 */
package com.renretix.orderstatus.view.customviews.orderprogress

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.BindingMethod
import androidx.databinding.BindingMethods
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.renretix.baseui.views.PeyaTag
import com.renretix.chat.kotlinextensions.setVisibility
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.orderstatus.R
import com.renretix.orderstatus.businesslogic.handlers.deliverycard.DeliveryCardListener
import com.renretix.orderstatus.businesslogic.handlers.orderprogress.OrderProgressCallBack
import com.renretix.orderstatus.businesslogic.handlers.orderprogress.OrderProgressController
import com.renretix.orderstatus.utils.helper.OrderStatusFlagState
import com.renretix.orderstatus.view.customviews.deliverycard.DeliveryCardView
import com.renretix.orderstatus.view.customviews.ordertimeline.OrderTimeLineView
import com.renretix.orderstatus.view.uimodels.OrderTimeLine
import org.koin.core.inject

/**
 * These data-binding mappings point the app:setData and app:setOnCardClick layout attributes at
 * setData on OrderTimeLineView and setOnCardClick on DeliveryCardView, not at this view's own
 * methods of the same names.
 */
@BindingMethods(
    BindingMethod(
        type = OrderTimeLineView::class,
        attribute = "app:setData",
        method = "setData",
    ),
    BindingMethod(
        type = DeliveryCardView::class,
        attribute = "app:setOnCardClick",
        method = "setOnCardClick",
    ),
)

class OrderProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr), PeyaKoinComponent, OrderProgressCallBack {

    /**
     * Stays null until setOnCardClick is called, and while it is null, taps on the vendor delivery
     * pill do nothing.
     */
    private var deliveryCardListener: DeliveryCardListener? = null

    private val orderProgressController: OrderProgressController by inject()

    init {
        LayoutInflater.from(context).inflate(R.layout.order_status_order_progress_layout, this, true)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        orientation = VERTICAL
        // Registration happens in init so that the controller can call back into this view as soon
        // as setData is first forwarded.
        orderProgressController.setOrderProgressCallBack(this)
        findViewById<PeyaTag>(R.id.vendor_delivery_pill)
            .setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // Sends the vendor delivery modal's title and explanation strings to the
                        // host with true as the third argument, but only when a listener has been
                        // set.
                        deliveryCardListener?.let { listener ->
                            val title = context.getString(R.string.order_status_vd_modal_title)
                            val description = context.getString(R.string.order_status_vd_modal_explanation)
                            listener.onCardClick(title, description, true)
                        }
                    }
                },
            )
    }

    override fun playLottieAnimation() {
        findViewById<LottieAnimationView>(R.id.lv_progress_line).playAnimation()
    }

    fun setData(orderTimeLine: OrderTimeLine?) {
        orderProgressController.setData(orderTimeLine)
    }

    override fun setEstimatedTime(estimatedTime: String) {
        findViewById<TextView>(R.id.tv_estimated_time).text = estimatedTime
    }

    fun setOnCardClick(deliveryCardListener: DeliveryCardListener) {
        this.deliveryCardListener = deliveryCardListener
    }

    override fun setOrderProgressAnimation(filePath: String) {
        findViewById<LottieAnimationView>(R.id.lv_progress_line)
            .setAnimation(filePath)
    }

    /**
     * When enabled, the animation loops forever over the controller's last progress state. When
     * disabled, it plays the ZERO_STEP_ANIMATION_TIME range a bounded number of times. In both
     * cases the frame range is set before playback starts.
     */
    fun setOrderProgressViewEnable(isEnable: Boolean) {
        if (isEnable) {
            setUpAnimation(true, orderProgressController.getLastProgressState())
        } else {
            setUpAnimation(false, OrderProgressController.ZERO_STEP_ANIMATION_TIME)
        }
        playLottieAnimation()
    }

    override fun setPillText(pillText: String?) {
        // The pill is hidden when pillText is null or empty, but its text is still assigned.
        findViewById<PeyaTag>(R.id.order_delay_pill).setVisibility(!pillText.isNullOrEmpty())
        findViewById<PeyaTag>(R.id.order_delay_pill).text = pillText
    }

    override fun setTimeLabel(isPickUp: Boolean) {
        if (isPickUp) {
            findViewById<TextView>(R.id.tv_estimated_time_label).setText(R.string.order_status_order_ready_between)
        } else {
            findViewById<TextView>(R.id.tv_estimated_time_label).setText(R.string.order_estimated)
        }
    }

    /**
     * The state array must hold at least two entries: index 0 is the minimum frame and index 1 is
     * the maximum. For example, [30, 90] limits playback to frames 30 through 90. When infinite is
     * false, repeatCount 1 repeats that range once after the first pass.
     */
    override fun setUpAnimation(infinite: Boolean, state: IntArray) {
        findViewById<LottieAnimationView>(R.id.lv_progress_line).apply {
            repeatCount = if (infinite) LottieDrawable.INFINITE else 1
            setMinAndMaxFrame(
                state[ANIMATION_START_INDEX],
                state[ANIMATION_FINISH_INDEX],
            )
        }
    }

    /**
     * The pill shows only when both the vendor delivery A/B flag and isVendorDelivery are true.
     */
    override fun setVendorDelivery(isVendorDelivery: Boolean) {
        findViewById<PeyaTag>(R.id.vendor_delivery_pill)
            .setVisibility(OrderStatusFlagState.isAbTestVendorDeliveryEnabled && isVendorDelivery)
    }

    companion object {
        private const val ANIMATION_START_INDEX = 0
        private const val ANIMATION_FINISH_INDEX = 1
    }
}
