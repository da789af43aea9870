/*
 * Fills a shop header with its name, info text, a maximum-quantity notice, delivery-by tags and
 * stamp progress, each through its own setter. Every setter finds its child view by id in the
 * layout that both constructors inflate into this view, so none of them works before construction
 * finishes. Dependency injection runs before inflation in both constructors. setDeliveryByTag
 * reads the rendered line count of the name, so its result depends on setShopName having run and
 * the name having been laid out.
 */
package com.renretix.shopdetail.navigationsection

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.renretix.R
import com.renretix.baseui.views.PeyaTag
import com.renretix.extensions.animateHeightVisible
import com.renretix.extensions.getUiComponent
import com.renretix.extensions.setVisible
import com.renretix.models.extensions.space
import com.renretix.models.models.stamps.Stamp
import com.renretix.models.models.utils.BusinessType
import com.renretix.utils.DoubleHelper

class CustomViewHeaderInfo : RelativeLayout {

    /**
     * Used when the view is inflated from XML. The layout's children are attached directly to this
     * view.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        this.context.getUiComponent().inject(this)
        View.inflate(this.context, R.layout.custom_view_header_info, this)
    }

    constructor(context: Context?) : super(context) {
        this.context.getUiComponent().inject(this)
        View.inflate(this.context, R.layout.custom_view_header_info, this)
    }

    fun setMaxQuantityInfo(quantity: Int) {
        findViewById<TextView>(R.id.textViewMaxQuantity).apply {
            this.text = resources.getString(R.string.max_unity_shop, quantity.toString())
        }
        // Reveals the notice with a height animation each time a quantity is set. There is no
        // matching call here that hides it again.
        findViewById<TextView>(R.id.textViewMaxQuantity).animateHeightVisible()
    }

    fun setDeliveryByTag(tagStyle: Boolean, businessType: BusinessType, isJokerFlow: Boolean) {
        val textviewShopName: TextView = findViewById(R.id.textViewRestoName)
        // TextView.lineCount is 0 until the name has been laid out. Before layout, or when the
        // name wraps to two lines, the tags change only for business type "RESTAURANT". For other
        // types the tags are left as they were.
        if (textviewShopName.lineCount == 1 || businessType.value == "RESTAURANT") {
            findViewById<ConstraintLayout>(R.id.tagDeliveryBy).apply {
                // In the joker flow the whole tag container is hidden, but the two inner tags
                // below are still toggled.
                visibility = if (isJokerFlow) View.GONE else View.VISIBLE
            }
            findViewById<PeyaTag>(R.id.delivery_by_partner).apply {
                // tagStyle decides which tag shows: true shows the delivery_by_peya tag and false
                // shows the partner tag, so exactly one of the two is visible.
                visibility = if (tagStyle) View.GONE else View.VISIBLE
            }
            findViewById<PeyaTag>(R.id.delivery_by_peya).apply {
                visibility = if (tagStyle) View.VISIBLE else View.GONE
            }
        }
    }

    fun setShopName(name: String) {
        findViewById<TextView>(R.id.textViewRestoName).apply {
            this.text = name
        }
    }

    fun setShopInfo(info: SpannableStringBuilder) {
        findViewById<TextView>(R.id.textViewRestoInfo).apply {
            this.text = info
        }
    }

    fun setStamps(stamp: Stamp, currencySymbol: String) {
        findViewById<TextView>(R.id.availableStampsTextView).apply {
            this.text = getStampsText(stamp, currencySymbol)
        }
        // The container is shown when the stamp is active or can be redeemed, and hidden
        // otherwise. This overrides any earlier setStampsVisible call.
        findViewById<LinearLayout>(R.id.stampsContainer).setVisible(stamp.isState(Stamp.State.ACTIVE) || stamp.canRedeem())
    }

    fun setStampsVisible(visible: Boolean) {
        findViewById<LinearLayout>(R.id.stampsContainer).setVisible(visible)
    }

    private fun getStampsText(stamp: Stamp, currency: String): String {
        // A redeemable stamp shows its credit as a space, the currency symbol and the average
        // formatted to two decimals. Otherwise the text shows progress, e.g. has = 3 and needed =
        // 10 are passed as "3" and "10" into stamps_profile.
        return if (stamp.canRedeem()) {
            val stampsValue = DoubleHelper.getDoubleWithTwoDecimals(stamp.average)
            resources.getString(R.string.stamps_free_flow_availableCreditLabel, String.space() + currency + stampsValue)
        } else resources.getString(
            R.string.stamps_profile,
            stamp.has.toString(),
            stamp.needed.toString()
        )
    }

    /**
     * Each access to these getters runs a new findViewById lookup. They return the same views that
     * the setters write to.
     */
    val textViewForTransition: TextView
        get() = findViewById(R.id.textViewRestoName)

     val textViewMaxQuantity: TextView
        get() = findViewById(R.id.textViewMaxQuantity)


}
