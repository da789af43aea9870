/*
 * Checks the wallet inside the checkout's payment methods with the wallet and QR flags on. The
 * order's shop and cart are put into the checkout state, and the payment-methods screen is opened
 * as the checkout opens it. The test then waits for the QR row and for a balance request. It picks
 * the QR row, toggles the sheet's wallet switch, picks the one card and confirms. Last it reads
 * the payment state that confirmation left. The answers set the balance at 120 against a 350 cart,
 * so the wallet can pay only part.
 */
package com.renretix.wallet

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.renretix.activities.LocalBackend
import com.renretix.baseui.deprecated.navigation.NavigationCommandI
import com.renretix.di.ext.getKoin
import com.renretix.funwithflags.Features
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.models.models.payment.PaymentMethod
import com.renretix.models.models.shopping.Shop
import com.renretix.models.payments.repositories.PaymentStateRepository
import com.renretix.models.results.GetCartResult
import com.renretix.paymentmethods.PaymentMethodsActivity
import com.renretix.paymentmethods.ui.custom_views.QrCardsRadioGroup
import com.renretix.paymentmethods.ui.custom_views.QrPaymentMethodsBottomSheet
import com.renretix.wallet.delivery.checkout.PaymentMethodWidget
import fwfd.com.fwfsdk.FunWithFlags
import fwfd.com.fwfsdk.model.db.FWFResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The wallet at the checkout: the order's payment methods (opened as the checkout opens them) ask the wallet's
 * balance; paying at the door, the sheet offers the balance (less than the order) beside the cards, its switch turns
 * it on or off, and the card chosen pays the rest: both go to the cart.
 */
class RewardsWalletCheckoutTest : RewardsScreens(listOf(
    "/balance" to """{"availableBalance":120.0}""",
    "payments/cards" to """{"cards":[{"id":5,"suffix":"4242","cardName":"Visa","bin":"424242","paymentMethod":{"id":3,"online":true}}]}""",
    "qrAtDoor/payment-methods" to """{"paymentMethodId":3,"userCards":[{"id":5,"suffix":"4242","cardName":"Visa","type":"credit"}]}""",
    "carts/" to """{"guid":"cart-1","restaurant":55,"items":[{"guid":"item-1","product":11,"name":"Muzzarella","quantity":1,"subtotal":290.0,
        "subtotalNoDiscount":290.0}],"paymentMethod":{},"notes":"","tags":{},"foodAmount":290.0,"foodItemsAmount":290.0,"shippingAmount":60.0,
        "total":350.0,"subtotal":290.0,"voucher":"","deliveryTime":{"minMinutes":30,"maxMinutes":45},"addressPhone":"","registeredDate":"",
        "businessType":"RESTAURANT","useWalletBalance":true,"walletBalanceToUse":120.0,"walletBalanceRemaining":0.0}"""
)) {
    /**
     * These flags are set on the shared flag instance before each test and reset to null after, so
     * other test classes run with their defaults.
     */
    private val flags = listOf(Features.WALLET_MVP.value, Features.AND_PM_QR_CODE.value)

    @Before
    fun walletAndQrOn() = flags.forEach { FunWithFlags.getInstance().setFeature(it, FWFResult(true, null, null, false)) }

    @After
    fun flagsOff() = flags.forEach { FunWithFlags.getInstance().setFeature(it, null) }

    @Test
    fun theWalletsBalancePaysPartOfTheOrder() {
        val app = source.application
        app.getKoin().get<CheckoutStateRepository>().apply {
            // Shop 55 and online method 3 match the cart answer's restaurant 55, the QR answer's
            // paymentMethodId 3 and the card's payment method 3.
            selectedShop = Shop().apply { id = 55L; isUseLiveOrderTracking = true; paymentMethods = arrayListOf(PaymentMethod().apply { id = 3L; isOnline = true }) }
            // An order of 350 against a balance of 120 is what makes the wallet payment a partial
            // one.
            cartResult = Gson().fromJson("""{"guid":"cart-1","orderSubtotal":350.0}""", GetCartResult::class.java)
        }
        // Opened with the checkout's origin, so the screen builds the checkout's list of methods.
        app.getKoin().get<NavigationCommandI>().goToPaymentMethods(source, false, false, "checkout")
        // The screen is built from the intent the navigation started on the source screen.
        val screen = Robolectric.buildActivity(PaymentMethodsActivity::class.java, next(source)).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.payment_methods_list)
        // The adapter is read again on every call, because its rows arrive only after the services
        // answer.
        val rows = { (0 until (list.adapter?.itemCount ?: 0)).map { list.adapter!!.getItemViewType(it) } }
        LocalBackend.waitFor { QR_ROW in rows() }
        // On failure, the message lists the row types and every path the app asked for.
        assertTrue("${rows()} ${server.requests.map { it.method + " " + it.url.encodedPath }}", QR_ROW in rows())
        assertTrue(server.asked("/balance"))
        // Runs the tasks queued on the main looper so the rows are bound before the QR row's view
        // holder is looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val qr = (0 until list.adapter!!.itemCount).first { list.adapter!!.getItemViewType(it) == QR_ROW }
        list.findViewHolderForAdapterPosition(qr)!!.itemView.performClick()
        // With the QR row chosen, Select opens the bottom sheet, which is then the latest dialog.
        screen.findViewById<View>(R.id.payment_methods_select).performClick()

        // the sheet: the wallet's widget shows the balance to use beside the cards
        val sheet = ShadowDialog.getLatestDialog() as QrPaymentMethodsBottomSheet
        val cards = sheet.findViewById<QrCardsRadioGroup>(R.id.cardsGroup)
        // The card rows come from the QR answer's single card, 4242; the wallet widget is checked
        // only after they show.
        LocalBackend.waitFor { cards.rows.isNotEmpty() }
        val wallet = sheet.findViewById<PaymentMethodWidget>(R.id.bottomSheetWalletWidget)
        assertEquals(View.VISIBLE, wallet.visibility)
        // The title holds the balance to use, 120, taken from the balance answer.
        assertTrue(wallet.findViewById<TextView>(R.id.title).text.toString(), wallet.findViewById<TextView>(R.id.title).text.contains("120"))
        // with nothing chosen before, the balance is on; its switch turns it off and on again
        val switch = wallet.findViewById<SwitchCompat>(R.id.pmSwitch)
        // With no earlier choice, the wallet starts switched on.
        assertTrue(switch.isChecked)
        switch.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // After the looper runs, turning the switch off shows up in the widget's isCheked value.
        assertEquals(false, wallet.isCheked.value)
        switch.performClick()
        // The switch is turned back on and the card is picked; the wallet must stay on, since the
        // card pays the rest.
        cards.rows.first().performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(true, wallet.isCheked.value)
        sheet.findViewById<View>(R.id.bottomSheetActionButton).performClick()

        // Confirming finishes the screen, and the state is read only after that.
        LocalBackend.waitFor { screen.isFinishing }
        val state = app.getKoin().get<PaymentStateRepository>().paymentState
        assertTrue(state.paymentWalletData.useWalletBalance)
        assertTrue(state.paymentWalletData.partialWalletPayment)
        // All 120 of the balance is used, which leaves 350 − 120 = 230 of the order for card 5.
        assertEquals(120.0, state.paymentWalletData.walletBalanceToUse, 0.0)
        assertEquals(5L, state.selectedCreditCard!!.id)
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(screen).resultCode)
    }

    private companion object {
        /**
         * The adapter's view type for the QR row; it must equal the value the payment-methods
         * adapter gives that row.
         */
        const val QR_ROW = 15
    }
}
