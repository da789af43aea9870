/*
 * Shows one shop-status banner at the top of the detail screen. When the view is created, it looks
 * up the current shop inside `launchTask`, then switches to the UI thread. There it checks the
 * `when` cases in order and shows the first one that matches: opens later, no delivery, closed or
 * deleted, closed, discount, or free delivery. Each case fills `binding` with text and a colour,
 * makes the container visible and, except for the discount case, logs the message type with
 * `trackingManager`. If no case matches, nothing here makes the container visible.
 */
package com.renretix.detail.views.component.shopstatus

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.renretix.baseui.components.views.BaseDataBindingComponent
import com.renretix.baseui.extensions.getActivity
import com.renretix.baseui.extensions.setVisible
import com.renretix.commons.util.functions.launchTask
import com.renretix.detail.R
import com.renretix.detail.businesslogic.tracking.manager.GroceriesDetailTrackingManager
import com.renretix.detail.databinding.ShopStatusHeaderBinding
import com.renretix.detail.entities.tracking.ShownMessageOrigin
import com.renretix.detail.entities.tracking.ShownMessageType
import com.renretix.utils.ShopUtils
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.Session
import com.renretix.models.models.shopping.Shop
import com.renretix.models.shop.repository.ShopDataRepository
import org.koin.core.KoinComponent
import org.koin.core.inject
import java.text.DecimalFormat

class ShopStateMessageComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseDataBindingComponent<Any, Any, ShopStatusHeaderBinding>(context, attrs, defStyleAttr), KoinComponent {
    /**
     * Koin's `by inject()` resolves each dependency lazily, the first time it is used, not at
     * construction.
     */
    private val shopStatusHelper: ShopStatusHelper by inject()
    private val session: Session by inject()
    private val shopDataRepository: ShopDataRepository by inject()
    private val trackingManager: GroceriesDetailTrackingManager by inject()
    private val locationDataRepository: LocationDataRepository by inject()

    /**
     * Gives at most two decimals and drops trailing zeros: 15.0 becomes "15" and 4.567 becomes
     * "4.57".
     */
    private val decimalFormat = DecimalFormat("#.##")

    init {
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        // This runs in `init`, so the shop lookup starts as soon as the view is constructed, with
        // no call needed from the host.
        defaultConfiguration()
        loadMessages()
    }

    /**
     * The title depends on whether `ShopUtils` classes the shop as a restaurant. The description
     * text is the same for both kinds.
     */
    private fun createHeaderClosedItem(isResturant: Boolean) {
        with(this) {
            binding.container.setVisible()

            binding.title.text =
                if (isResturant) context.resources.getString(R.string.profile_closed_restaurant) else context.resources.getString(
                    R.string.default_shop_closed
                )
            binding.description.text =
                context.resources.getString(R.string.profile_closed_restaurant_nexo)
            binding.title.setTextColor(context.resources.getColor(R.color.red_darker_2))
            binding.description.setTextColor(context.resources.getColor(R.color.red_darker_2))
            trackingManager.addMessageShowToTracking(
                messageType = ShownMessageType.CLOSED_TODAY,
                messageOrigin = ShownMessageOrigin.HEADER
            )
        }
    }

    /**
     * `openHours` holds the hour, minute and seconds pieces cut from `shop.nextHour`. The helper
     * returns a pair: the title first, the description second.
     */
    private fun createHeaderOpensLaterItem(acceptsPreOrder: Boolean, openHours: Array<String>) {
        with(this) {
            binding.container.setVisible()
            val openCloseStatusText =
                shopStatusHelper.getOpenCloseStatusText(acceptsPreOrder, openHours)
            binding.title.text = openCloseStatusText.first
            binding.description.text = openCloseStatusText.second
            binding.title.setTextColor(context.resources.getColor(R.color.limon_darker_3))
            binding.description.setTextColor(context.resources.getColor(R.color.limon_darker_3))
            trackOpenLaterMessage(acceptsPreOrder)
        }
    }

    /**
     * The discount is written with a leading space and a spaced percent sign, so 15 becomes " 15
     * %". No tracking event is sent for this message.
     */
    private fun loadDiscountsMessage(discount: Int) {
        with(this) {
            binding.container.setVisible()
            binding.title.text =
                context.getString(R.string.discount_infocard_3, " $discount %")
            binding.description.text =
                context.getString(R.string.available_some_products)
            binding.title.setTextColor(context.resources.getColor(R.color.blue_darker_3))
            binding.description.setTextColor(context.resources.getColor(R.color.blue_darker_3))
        }
    }

    /**
     * If `getCurrent()` returns null, no message is loaded.
     */
    private fun loadMessages() {
        launchTask {
            shopDataRepository.getCurrent()?.let {
                loadShopStateMessage(it)
            }
        }
    }

    /**
     * The view updates are posted with `runOnUiThread` because `loadMessages` calls this from
     * inside `launchTask`. Only the first matching branch runs, so the order of the cases sets
     * their priority.
     */
    private fun loadShopStateMessage(shop: Shop) {
        context.getActivity().runOnUiThread {
            when {
                shop.willOpenLater() -> {
                    // Keep only the time part of the date-time, split into hour and minutes
                    val openingDate = shop.nextHour
                    // `nextHour` must contain a "T", or indexing `[1]` throws. For example,
                    // "…T09:30:00" becomes ["09", "30", "00"].
                    val openingHour = openingDate.split("T")[1].split(":").toTypedArray()
                    createHeaderOpensLaterItem(shop.isAcceptsPreOrder, openingHour)
                }
                shop.isClosedForDemand -> {
                    showShopNoDeliveryItem()
                }
                shop.isClosed && shop.isShopClosedOrDeleted -> {
                    createHeaderClosedOrDeletedItem()
                }
                // A status number above `OPEN_LATER` is treated here as closed, once the earlier
                // cases have not matched.
                shop.opened > Shop.ShopStatus.OPEN_LATER.status -> {
                    createHeaderClosedItem(ShopUtils.isRestaurant(shop))
                }
                // The discount is shown only while the session reports no joker available.
                shop.isDiscountEnabled && !session.isJokerAvailable -> {
                    loadDiscountsMessage(shop.discount)
                }
                // Both shipping amounts must be positive. The shop must also be open now, or be
                // opening later and accept pre-orders.
                shop.shippingAmount > 0 && shop.maxShippingAmount > 0 && (shop.isOpen || (shop.willOpenLater() && shop.isAcceptsPreOrder)) -> {
                    val maxShippingAmount = shop.maxShippingAmount
                    createHeaderZeroShippingItem(maxShippingAmount)
                }
            }
        }
    }

    /**
     * The tracked type depends on pre-order support: `PREORDER` if it is accepted, `OPENS_LATER`
     * if not.
     */
    private fun trackOpenLaterMessage(acceptsPreOrder: Boolean) {
        if (acceptsPreOrder) {
            trackingManager.addMessageShowToTracking(
                messageType = ShownMessageType.PREORDER,
                messageOrigin = ShownMessageOrigin.HEADER
            )
        } else {
            trackingManager.addMessageShowToTracking(
                messageType = ShownMessageType.OPENS_LATER,
                messageOrigin = ShownMessageOrigin.HEADER
            )
        }
    }

    /**
     * Only the title is set. The description keeps whatever text the layout already holds.
     */
    fun createHeaderClosedOrDeletedItem() {
        with(this) {
            binding.container.setVisible()
            binding.title.text =
                context.resources.getString(R.string.profile_closed_or_delete_restaurant)
            binding.title.setTextColor(context.resources.getColor(R.color.red_darker_2))
            trackingManager.addMessageShowToTracking(
                messageType = ShownMessageType.CLOSED_PROFILE,
                messageOrigin = ShownMessageOrigin.HEADER
            )
        }
    }

    /**
     * The title combines the repository's currency with `maxShippingAmount` run through
     * `decimalFormat`, so 15.0 shows as "15".
     */
    fun createHeaderZeroShippingItem(maxShippingAmount: Double) {
        with(this) {
            binding.container.setVisible()
            binding.title.text = context.resources.getString(
                R.string.note_free_delivery,
                locationDataRepository.getCurrency(),
                decimalFormat.format(maxShippingAmount)
            )
            binding.title.setTextColor(context.resources.getColor(R.color.blue_darker_3))
            trackingManager.addMessageShowToTracking(
                messageType = ShownMessageType.FREE_DELIVERY_BASKET_SIZE,
                messageOrigin = ShownMessageOrigin.HEADER
            )
        }
    }

    /**
     * Sets only the title, in the same colour as the opens-later message, and tracks it as
     * `MOMENTARILY_CLOSED`.
     */
    fun showShopNoDeliveryItem() {
        with(this) {
            binding.container.setVisible()
            binding.title.text = context.resources.getString(R.string.no_delivery_momentarily)
            binding.title.setTextColor(context.resources.getColor(R.color.limon_darker_3))
            trackingManager.addMessageShowToTracking(
                messageType = ShownMessageType.MOMENTARILY_CLOSED,
                messageOrigin = ShownMessageOrigin.HEADER
            )
        }
    }

    /**
     * Passing `true` attaches the inflated layout directly to this component.
     */
    override fun inflateLayout(from: LayoutInflater): ShopStatusHeaderBinding =
        ShopStatusHeaderBinding.inflate(from, this, true)
}
