/*
 * Shows a two-button confirmation dialog for repeating an order, built from the order's shop. Each
 * loadDialog overload first fills the shared mutable fields (order, repeatable order, shop, flags,
 * listener) and then calls buildDialog. buildDialog reads those fields to choose the title, body,
 * image and tracking type, so none of the private helpers can run before a loadDialog call has set
 * the lateinit shop. Both buttons log a modal-closed event, but only continue calls back to a
 * listener. Fields are never cleared, so a reused instance keeps any listener set by an earlier
 * call.
 */
package com.renretix.userorders.view.utils

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.fragment.app.FragmentManager
import com.renretix.R
import com.renretix.baseui.dialogs.CustomDialogButton
import com.renretix.baseui.dialogs.CustomDialogButtonListener
import com.renretix.baseui.dialogs.CustomDialogButtonOrientation
import com.renretix.baseui.dialogs.CustomDialogConfiguration
import com.renretix.baseui.dialogs.CustomDialogFragment
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.handlers.gtmtracking.gtmhandlers.ModalsGTMHandler
import com.renretix.models.models.filter.shops.Vertical
import com.renretix.models.models.shopping.OrdersListData
import com.renretix.models.models.shopping.RepeatableOrder
import com.renretix.models.models.shopping.Shop
import com.renretix.models.models.utils.BusinessType
import com.renretix.repository.verticaltext.VerticalTextManager
import javax.inject.Inject
import org.koin.core.inject

class UserOrdersDialogManager @Inject constructor(private val context: Context) : PeyaKoinComponent {

    /**
     * Resolved lazily through Koin; supplies the shop-specific title and body texts.
     */
    private val verticalTextManager: VerticalTextManager by inject()

    private lateinit var order: OrdersListData
    private lateinit var repeteableOrder: RepeatableOrder
    private lateinit var shop: Shop
    private var positionAway: Boolean = false
    private var dialogFragment: CustomDialogFragment? = null
    private var listener: UserRepeatOrdersDialogListener? = null
    private var listenerPosition: UserOrdersPositionDialogListener? = null
    private var businessType: String? = null
    private var vertical: Vertical? = null

    /**
     * Entry point for the position flow: it stores a freshly created OrdersListData, so the
     * continue button reaches listenerPosition only if that object's orderId is null.
     */
    fun loadDialog(fragmentManager: FragmentManager, order: RepeatableOrder, positionAway: Boolean, listener: UserOrdersPositionDialogListener) {
        repeteableOrder = order
        this.order = OrdersListData()
        shop = this.repeteableOrder.shop
        businessType = BusinessType.RESTAURANT.value
        listenerPosition = listener
        this.positionAway = positionAway
        this.buildDialog(fragmentManager)
    }

    /**
     * Entry point for the repeat flow: positionAway is forced to false, so the title and body
     * always come from VerticalTextManager, and an empty RepeatableOrder fills the other slot.
     */
    fun loadDialog(fragmentManager: FragmentManager, order: OrdersListData, listener: UserRepeatOrdersDialogListener) {
        this.order = order
        repeteableOrder = RepeatableOrder()
        shop = order.shop
        positionAway = false
        businessType = BusinessType.RESTAURANT.value
        this.listener = listener
        this.buildDialog(fragmentManager)
    }

    private fun buildDialog(fragmentManager: FragmentManager) {

        // When positionAway is true, the out-of-area string resources replace both the title and
        // the body.
        val title: String = if (positionAway) {
            context.getString(R.string.position_text_out_of_area_tittle)
        } else {
            loadTitleText()
        }
        val body: String = if (positionAway) {
            context.getString(R.string.position_text_out_of_area_message)
        } else {
            loadBodyText()
        }
        // Logged before the dialog is shown, using the same type string that the button handlers
        // send when the dialog closes.
        ModalsGTMHandler.getInstance().modalLoadedEvent(getModalType())
        val fragment = CustomDialogFragment.newInstance(CustomDialogConfiguration()
                .setTitle(title)
                .setMessage(body)
                .setImageResource(loadImageResource())
                .setPaddingAroundImage(true)
                .setButtons(loadButtons())
                .setOrientation(CustomDialogButtonOrientation.HORIZONTAL))
        dialogFragment = fragment
        fragment!!.show(fragmentManager, "78")
    }

    /**
     * Uses vertical when it is set and otherwise falls back to businessType. Both loadDialog
     * overloads set businessType to the restaurant value, so the !! holds after either call.
     */
    private fun loadBodyText(): String {
        val vertical = this.vertical
        return if (vertical != null) {
            verticalTextManager.getPreOrder(shop, vertical)
        } else {
            verticalTextManager.getPreOrder(shop, businessType!!)
        }
    }

    private fun loadTitleText(): String {
        return verticalTextManager.getPreOrderShopSchedule(shop)
    }

    @DrawableRes
    private fun loadImageResource(): Int {
        // The first matching case wins, so a shop that will open later and is also closed gets the
        // time icon; 0 is returned when no case matches.
        return when {
            shop.willOpenLater() || shop.isClosedForDemand -> R.mipmap.ic_time_closed_icon
            shop.isClosed -> R.drawable.ic_closed_now
            positionAway -> R.drawable.ic_icon_position_dialog
            else -> 0
        }
    }

    private fun getModalType(): String {
        // Checks run in order, so a closed pickup shop reports "closed", not "pickup". If nothing
        // matches, the type is an empty string.
        when {
            shop.opened == Shop.ShopStatus.CLOSED.status -> return "closed"
            shop.opened == 2 && !shop.isAcceptsPreOrder -> return "preorder_false"
            shop.opened == 2 && shop.isAcceptsPreOrder -> return "preorder_true"
            shop.deliveryTypeEnum == Shop.DeliveryType.PICK_UP -> return "pickup"
            // The type is "anticipation" when the delivery time text contains "horas".
            shop.deliveryTime.contains("horas") -> return "anticipation"
        }

        return ""
    }

    private fun loadButtons(): List<CustomDialogButton> {
        val listButton = ArrayList<CustomDialogButton>()
        // Cancel only logs the close event; neither listener is called.
        listButton.add(CustomDialogButton(context.getString(R.string.results_preorder_advice_no),
                object : CustomDialogButtonListener {
                    override fun onDialogButtonClick() {
                        ModalsGTMHandler.getInstance().modalClosedEvent(getModalType(), "cancel", "button")
                    }
                }))
        listButton.add(CustomDialogButton(context.getString(R.string.results_preorder_advice_continue),
                object : CustomDialogButtonListener {
                    override fun onDialogButtonClick() {
                        ModalsGTMHandler.getInstance().modalClosedEvent(getModalType(), "continue", "button")

                        // Dispatch depends on which data is present. A non-null orderId goes to
                        // the repeat listener; otherwise a repeatable order with a shop goes to
                        // the position listener; if neither holds, nothing is called. Each !!
                        // relies on the matching overload having set that listener.
                        when {
                            order.orderId != null -> listener!!.onFinishPreOrderDialog(order)
                            repeteableOrder.shop != null -> listenerPosition!!.onFinishPositionDialog(repeteableOrder)
                        }
                    }
                }))
        return listButton
    }

    /**
     * Receives the repeatable order when continue is pressed in the position flow.
     */
    interface UserOrdersPositionDialogListener {
        fun onFinishPositionDialog(repeatableOrder: RepeatableOrder)
    }

    /**
     * Receives the order when continue is pressed in the repeat flow.
     */
    interface UserRepeatOrdersDialogListener {
        fun onFinishPreOrderDialog(orderFinish: OrdersListData)
    }
}
