package com.renretix.plus

import com.renretix.R
import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.ListView
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.renretix.activities.CreditCardChooserActivity
import com.renretix.activities.LocalBackend
import com.renretix.checkout.cardform.CardFormActivity
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.models.models.payment.CreditCard
import com.renretix.models.models.payment.PaymentMethod
import com.renretix.models.models.payment.PaymentState
import com.renretix.models.models.payment.PaymentMethodOption
import com.renretix.models.models.shopping.Shop
import com.renretix.models.results.GetCartResult
import android.widget.Button
import android.widget.TextView
import com.renretix.baseui.deprecated.navigation.NavigationCommandI
import com.renretix.di.ext.getKoin
import com.renretix.plus.view.activities.PlusStatusActivity
import com.renretix.plus.view.activities.PlusSubscribeActivity
import com.renretix.wallet.RewardsScreens
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Plus as the side menu opens it: the user's status, and subscribing from it, under the app's start. */
class PlusScreensTest : RewardsScreens(
    listOf(
        "/subscriptions" to """{"subscribed":false,"subscriptions":[]}""",
        "plus/plans" to """[{"id":3,"currentConfig":{"monthlyFee":4.5}}]"""
    )
) {

    @Test
    fun thePlusStatusTellsAUserWithoutPlusSo() {
        source.getKoin().get<NavigationCommandI>().gotoPlusStatusActivity(source, "menu")
        val status = Robolectric.buildActivity(PlusStatusActivity::class.java, next(source)).setup().get()
        assertTrue(shows(status, status.getString(R.string.plus_status_not_subscribed)))
        assertTrue(server.asked("plus/users/42/subscriptions"))
    }

    @Test
    fun aUserSubscribesToPlusFromItsStatus() {
        // offered at the checkout: the shop's online card method and the order's cart are in the checkout's state
        source.getKoin().get<CheckoutStateRepository>().apply {
            selectedShop = Shop().apply { id = 55L; paymentMethods = arrayListOf(visa()) }
            cartResult = Gson().fromJson("""{"guid":"cart-p","orderSubtotal":350.0}""", GetCartResult::class.java)
        }
        source.getKoin().get<NavigationCommandI>().gotoPlusStatusActivity(source, "menu")
        val status = Robolectric.buildActivity(PlusStatusActivity::class.java, next(source)).setup().get()
        assertTrue(shows(status, status.getString(R.string.plus_status_not_subscribed)))
        status.findViewById<Button>(R.id.plusStatusSubscribe).performClick()
        val subscribe = Robolectric.buildActivity(PlusSubscribeActivity::class.java, next(status)).setup().get()
        assertTrue(shows(subscribe, "4.50"))
        subscribe.findViewById<Button>(R.id.plusSubscribeButton).performClick()
        // the Plus card path: the card chooser, then the card form for the Plus membership
        val toChooser = shadowOf(subscribe).nextStartedActivityForResult
        assertEquals(CreditCardChooserActivity::class.java.name, toChooser.intent.component!!.className)
        val chooser = Robolectric.buildActivity(CreditCardChooserActivity::class.java, toChooser.intent).setup().get()
        val list = chooser.findViewById<ListView>(R.id.list_credit_card_chooser)
        list.performItemClick(list.adapter.getView(0, null, list), 0, 0)
        val toForm = shadowOf(chooser).nextStartedActivityForResult
        val form = Robolectric.buildActivity(CardFormActivity::class.java, toForm.intent).setup().get()
        assertTrue(shows(form, form.getString(R.string.plus_add_card)))
        assertTrue(shows(form, form.getString(R.string.plus_add_card_indication)))
        // the form's own validation and cart update (the card form's part) are not run here: the card it leaves
        // in the payment state, and its RESULT_OK, are given as the form gives them
        source.getKoin().get<PaymentState>().selectedCreditCard = CreditCard().apply { suffix = "4242"; paymentMethod = visa() }
        shadowOf(chooser).receiveResult(toForm.intent, Activity.RESULT_OK, null)
        assertTrue(chooser.isFinishing)
        shadowOf(subscribe).receiveResult(toChooser.intent, Activity.RESULT_OK, null)
        LocalBackend.waitFor { subscribe.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(subscribe).resultCode)
        val posted = server.requests.single { it.method == "POST" && it.url.encodedPath.endsWith("plus/subscriptions") }
        // the plan shown, the user, the country the plans were asked for and the card the form took
        val body = Gson().fromJson(Buffer().also { posted.body!!.writeTo(it) }.readUtf8(), JsonObject::class.java)
        assertEquals(3, body["planId"].asInt)
        assertEquals(42L, body["userId"].asLong)
        assertEquals(1L, body["countryId"].asLong)
        assertEquals("4242", body["creditCard"].asJsonObject["suffix"].asString)
        assertEquals(3L, body["creditCard"].asJsonObject["paymentMethod"].asJsonObject["id"].asLong)
    }

    private fun visa() = PaymentMethod().apply {
        id = 3L
        isOnline = true
        imageURL = "visa.png"
        options = listOf(Gson().fromJson("""{"name":"Visa","image":"visa.png","index":1,"type":"VISA"}""", PaymentMethodOption::class.java))
    }
}
