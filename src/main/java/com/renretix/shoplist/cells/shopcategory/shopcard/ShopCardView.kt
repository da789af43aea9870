/*
 * Renders one shop entry as a card from a ShopUiModel: bind passes the model to setData, which
 * sets the click listener, logo, delivery cost, status badge, payment method and shopper icon in
 * turn. The logo URL builder and the currency come from Koin-injected ShopUtils and
 * LocationDataRepository. Because cards may be bound again with other shops, each step resets the
 * views it owns before choosing a state. The click callback must be supplied through
 * setOnClick(View, Long, Int, String?) before the card is tapped.
 */
package com.renretix.shoplist.cells.shopcategory.shopcard

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.renretix.R
import com.renretix.baseui.components.adapters.FrameLayoutDataBinding
import com.renretix.baseui.components.tooltip.Tooltip
import com.renretix.baseui.extensions.load
import com.renretix.commons.util.extensions.toNotNullable
import com.renretix.databinding.ShopcardBinding
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.extensions.ContextUtils
import com.renretix.extensions.ViewUtils
import com.renretix.models.extensions.empty
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.shoplist.cells.shopcategory.grocerieslist.model.PaymentMethodInfoType
import com.renretix.shoplist.cells.shopcategory.grocerieslist.model.ShopUiModel
import com.renretix.shoplist.cells.shopcategory.grocerieslist.model.paymentInfo
import com.renretix.utils.DoubleHelper
import com.renretix.utils.ShopUtils
import com.renretix.utils.StringFormatter
import org.koin.core.inject
import java.util.Locale
import com.renretix.shoplist.R as ShopListR

class ShopCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayoutDataBinding<ShopUiModel, ShopUiModel, ShopcardBinding>(context, attrs, defStyle), PeyaKoinComponent {

    private val shopUtils: ShopUtils by inject()
    private val locationDataRepository: LocationDataRepository by inject()
    /**
     * Being lateinit, a tap before setOnClick(View, Long, Int, String?) has assigned it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var onClick: (View, Long, Int, String?) -> Unit

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        ContextUtils.getUiComponent(context).inject(this)
        defaultConfiguration()
    }

    /**
     * Returns the pair (visible text, content description). Text containing "horas" is shown as is
     * and only the description is formatted. Otherwise the text is stripped to a range, e.g.
     * "Entre 20 y 30'" becomes "Entre 20 y 30", then "Entre 20 - 30", then "Entre20-30", then
     * "20-30", and that is formatted as minutes with an empty description.
     */
    private fun getTextDeliveryTime(time: String): Pair<String, String> {
        return if (time.contains("horas")) {
            time to context.getString(R.string.delivery_time_hours, time)
        }
        else {
            val cleanTime = time.replace(SINGLE_QUOTE, String.empty())
                .replace("y", "-")
                .replace(" ", String.empty())
                .replace("Entre", String.empty())
            context.getString(R.string.delivery_time_minutes, cleanTime) to String.empty()
        }
    }

    /**
     * Logo alpha and sponsored label are reset first so a reused card does not keep a previous
     * shop's dimming or label. Closed states are checked before the gold VIP and new-shop states
     * and take precedence over them.
     */
    private fun setBadge(shop: ShopUiModel) = with(binding) {
        val badge = binding.badge
        val logo = binding.logo
        val status = shop.status
        val sponsoredLabel = binding.sponsoredLabel
        logo.alpha = 1f
        sponsoredLabel.visibility = View.GONE

        if (status.isClose) {
            ViewUtils.setVisible(badge)
            when {
                status.isClosedForDemand -> {
                    val title: String = resources.getString(R.string.no_delivery_momentarily_short)
                    setBadge(title, R.color.limon_lighter_1, R.color.night_blue_1)
                }
                status.openLater -> {
                    // Expects nextHour to contain a "T" and then a colon. For example
                    // "...T18:30:00" gives "18:30:00", which splits into hour "18" and minutes
                    // "30" for the opens-later text.
                    val parts = status.nextHour.split(TIME_DELIMITER)
                    val hourFormatted = parts[1].split(MINUTES_DELIMITER)
                    val text = context.getString(R.string.opens_later, hourFormatted[0], hourFormatted[1])
                    setBadge(text, R.color.limon_lighter_1, R.color.night_blue_1)
                }
                else -> {
                    // Only the plain closed case dims the logo; closed-for-demand and opens-later
                    // keep full opacity.
                    logo.alpha = 0.4f
                    setBadge(context.getString(R.string.default_shop_closed_text), R.color.atomic_tangerine, R.color.night_blue_1)
                }
            }
        }
        else {
            // The badge is made invisible rather than gone here, so it keeps its space while the
            // sponsored label is shown.
            if (shop.isGoldVip) {
                ViewUtils.setInvisible(badge)
                ViewUtils.setVisible(sponsoredLabel)
            }
            else {
                if (shop.isNew) {
                    ViewUtils.setVisible(badge)
                    // Lowercasing before capitalize leaves only the first letter uppercase,
                    // whatever case the resource uses.
                    val newShopTitle = StringFormatter.capitalize(resources.getText(ShopListR.string.restaurant_item_new).toString().lowercase())
                    badge.setTypeface(null, Typeface.BOLD)
                    setBadge(newShopTitle, R.color.red_lighter_2, R.color.red)
                }
                else {
                    badge.visibility = View.GONE
                }
            }
        }

    }

    private fun setData(shop: ShopUiModel) {
        setListener(shop)
        setHeader(shop.image)
        // The nullable shipping amount and percentage flag go through toNotNullable so
        // setDeliveryCost always receives non-null values.
        setDeliveryCost(shop.shippingAmount.toNotNullable(), locationDataRepository.currency, shop.isRestaurantShippingAmountIsPerecentage.toNotNullable())
        setBadge(shop)
        setPaymentMethod(shop)
        // The shopper icon is shown only when both flags are true. Otherwise it is hidden
        // explicitly so a recycled card does not keep it.
        if (shop.shopperMessageEnabled && shop.hasShopperType) {
            setShopperMessage()
        }
        else {
            binding.shopperIcon.visibility = View.GONE
        }
    }

    /**
     * A cost of exactly 0.0 shows the no-fee text even when isPercentage is true. Other costs are
     * formatted with a pattern from DoubleHelper under Locale.US, so the decimal separator is
     * always a dot.
     */
    private fun setDeliveryCost(cost: Double, currency: String, isPercentage: Boolean) = with(binding) {
        deliveryCost.text = when {
            cost == 0.0 -> context.getString(ShopListR.string.home_infocard_delivery_without_fee)
            isPercentage -> context.getString(R.string.delivery_percentage, cost.run { String.format(Locale.US, DoubleHelper.getDecimalFormatString(cost), cost) })
            else -> context.getString(
                    R.string.delivery_price,
                    currency,
                    cost.run { String.format(Locale.US, DoubleHelper.getDecimalFormatString(cost), cost) })
        }
    }

    private fun setHeader(logoName: String) = with(binding) {
        logo.load(shopUtils.getLogoImageUrl(logoName)) { placeholder(ShopListR.drawable.rounded_background_small) }
    }

    private fun setListener(shop: ShopUiModel) {
        // Reports only the shop id; the Int and String arguments are always 0 and an empty string.
        setOnClickListener { onClick.invoke(this@ShopCardView, shop.id, 0, String.empty()) }
    }

    fun setOnClick(onClick: (View, Long, Int, String?) -> Unit) {
        this.onClick = onClick
    }

    /**
     * CASH and DELIVERY show text only, while ICONS shows the icon list. Other types leave the
     * container's previous content as it was, and notifyChange runs in every case.
     */
    private fun setPaymentMethod(shop: ShopUiModel) = with(binding.paymentMethodContainer) {
        val paymentInfo = shop.paymentInfo
        when (paymentInfo.type) {
            PaymentMethodInfoType.CASH -> {
                val cashText = context.getString(R.string.text_only_cash)
                setOnlyText(true)
                setText(cashText)
                setContentDescription(cashText)
            }
            PaymentMethodInfoType.ICONS -> {
                setOnlyText(false)
                setIcons(paymentInfo.icons)
            }
            PaymentMethodInfoType.DELIVERY -> {
                val delivery = getTextDeliveryTime(paymentInfo.textInfo)
                setOnlyText(true)
                setText(delivery.first)
                setContentDescription(delivery.second)
            }
            else -> {
                //No-op
            }
        }
        notifyChange()
    }

    private fun setShopperMessage() = with(binding) {
        ViewUtils.setVisible(shopperIcon, true)
        // A new tooltip is built on each tap. It fades in over 300 ms and closes on touch or after
        // TOOLTIP_DURATION.
        shopperIcon.setOnClickListener {
            Tooltip(root.context)
                .anchor(shopperIcon, Tooltip.Position.BOTTOM)
                .content(resources.getString(ShopListR.string.shopper_message_button))
                .animate(Tooltip.Animation.FADE, 300L)
                .closeButton(false)
                .wrapContent(true)
                .dismissOnTouch(true)
                .dismissAfter(TOOLTIP_DURATION)
                .setColor(ShopListR.color.deep_purple)
                .show()
        }
    }

    override fun bind(model: ShopUiModel) {
        setData(model)
    }

    override fun inflateLayout(): ShopcardBinding = ShopcardBinding.inflate(LayoutInflater.from(context), this, true)

    override fun setOnClick(onClickAction: (ShopUiModel) -> Unit) {
        // Clicks are reported through setOnClick(View, Long, Int, String?).
    }

    /**
     * Colours are resource ids resolved here, so callers pass R.color values, not ARGB ints.
     */
    private fun setBadge(text: String, @ColorRes color: Int, @ColorRes textColor: Int) = with(binding.badge) {
        setText(text.capitalize())
        tagColor = ContextCompat.getColor(context, color)
        setTextColor(ContextCompat.getColor(context, textColor))
    }

    companion object {
        const val DASH = "-"
        /**
         * Milliseconds, passed to Tooltip.dismissAfter.
         */
        const val TOOLTIP_DURATION = 2000L
        const val SINGLE_QUOTE = "'"
        const val TIME_DELIMITER = "T"
        const val MINUTES_DELIMITER = ":"
    }
}
