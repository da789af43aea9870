/*
 * Drives the payment screens end to end under Robolectric. Each test installs a LocalBackend that
 * returns canned JSON for path pieces, and puts state into Koin-held repositories such as the
 * selected shop, the cart, the payment state and feature flags. It then asks the app's own
 * navigation (sample flows, the deep link router or navigation commands) to start a screen from a
 * bare host activity. opened() rebuilds that screen from the captured intent, and the test acts on
 * its views. Results that arrive later are awaited with LocalBackend.waitFor. tearDown clears
 * every flag the tests set and uninstalls the shared backend.
 */
package com.renretix.payment

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.renretix.activities.DeviceStartRunner
import com.renretix.activities.LocalBackend
import com.renretix.activities.RenreTix
import com.renretix.activities.bottomInWindow
import com.renretix.activities.laidOut
import com.renretix.activities.showsInWindow
import com.renretix.baseui.deprecated.navigation.NavigationCommandI
import com.renretix.baseui.dialogs.CustomDialogFragment
import com.renretix.commons.flows.pdk.CardFormFlow
import com.renretix.di.ext.getKoin
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.models.models.payment.CreditCard
import com.renretix.models.models.payment.PaymentMethod
import com.renretix.models.models.payment.PaymentMethodOption
import com.renretix.models.results.GetCartResult
import com.google.gson.Gson
import com.renretix.tips.businesslogic.entities.TipsFwfFeatures
import fwfd.com.fwfsdk.FunWithFlags
import fwfd.com.fwfsdk.model.db.FWFResult
import com.renretix.models.models.shopping.Shop
import com.renretix.models.payments.repositories.PaymentStateRepository
import com.renretix.payment.commons.SampleFlows
import com.renretix.activities.payment.PaymentGatewayActivity
import com.renretix.payment.view.activities.PspFlowActivity
import com.renretix.payment.view.activities.ServicesActivity
import com.renretix.funwithflags.Features
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.location.Country
import com.renretix.paymentmethods.PaymentMethodsActivity
import com.renretix.paymentmethods.ui.custom_views.QrCardsRadioGroup
import com.renretix.paymentmethods.ui.custom_views.QrPaymentMethodsBottomSheet
import com.renretix.paymentmethods.requiredfieldsscreen.PaymentMethodRequiredFieldActivity
import com.renretix.paymentui.cardform.CardFormUIActivity
import com.renretix.paymentui.view.activities.PaymentChooserActivity
import com.renretix.presenters.creditcards.CardContextWrapper
import com.renretix.presenters.creditcards.CreditCardContract
import com.renretix.presenters.creditcards.CreditCardsPresenter
import com.renretix.routing.businesslogic.DeeplinkRouter
import com.renretix.baseui.components.views.edittext.LabeledEditText
import com.renretix.tips.services.repositories.TipConfigRepository
import com.renretix.tips.view.activities.CheckoutSampleActivity
import com.renretix.tips.view.activities.CustomTipActivity
import com.renretix.tips.view.activities.ReviewSampleActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * The payment part's screens under the app's own start (RenreTix), each opened as the app opens it: the payment
 * provider test screens, the provider chooser (deep link), the card form, the order's payment methods and the data
 * one requires, and the rider's tip (its sample screens and the custom amount). The services answer on this machine.
 */
@RunWith(DeviceStartRunner::class)
@Config(application = RenreTix::class)
class PaymentScreensTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Canned answers shared by most tests, each pair a path piece and the JSON returned for it.
     * Tests that need a different answer for a path build and install their own LocalBackend
     * instead. The tips maxAmount of 100 is the bound the custom tip test crosses with 120 and
     * stays under with 15.
     */
    private val backend = LocalBackend(
        listOf(
            "tips/configuration" to """{"enabled":true,"configuration":{"id":"cfg-1","maxAmount":100,"currency":{"symbol":"$"},"values":[10,20,50]}}""",
            "payments/tokenize-info" to """{"result_type":"ACCEPTED"}""",
            "payments/cards" to """{"cards":[{"id":5,"suffix":"4242","cardName":"Visa","bin":"424242","paymentMethod":{"id":3,"online":true}}]}""",
            "qrAtDoor/payment-methods" to """{"paymentMethodId":3,"userCards":[{"id":5,"suffix":"4242","cardName":"Visa","type":"credit"}]}""",
            "carts/" to """{"guid":"cart-1","restaurant":55,"items":[],"paymentMethod":{},"notes":"","tags":{},"total":350.0,"voucher":"",
                "deliveryTime":{"minMinutes":30,"maxMinutes":45},"addressPhone":"","registeredDate":"","businessType":"RESTAURANT"}"""
        )
    )

    @After
    fun tearDown() {
        (TIP_FLAGS + Features.AND_PM_QR_CODE.value).forEach { FunWithFlags.getInstance().setFeature(it, null) }
        backend.uninstall()
    }

    /** The tips widgets load while their flags are on. */
    private fun tipsOn() = TIP_FLAGS.forEach { FunWithFlags.getInstance().setFeature(it, FWFResult(true, null, null, false)) }

    /**
     * A plain FragmentActivity taken through setup(). It serves only as the context navigation
     * starts screens from, so the started intent can be read from its shadow.
     */
    private fun host(): FragmentActivity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    /** The screen [source] started, built from the intent it was started with. */
    private fun <T : android.app.Activity> opened(source: android.app.Activity, screen: Class<T>): T {
        // Navigation may start the screen only after a backend answer, so this waits until an
        // intent is queued. peek leaves the intent in the queue for the next line to take.
        LocalBackend.waitFor { shadowOf(source).peekNextStartedActivity() != null }
        val intent = shadowOf(source).nextStartedActivity
        // Fails the test when the queued intent targets another screen, for example when a deep
        // link routes elsewhere.
        assertEquals(screen.name, intent.component!!.className)
        // Robolectric does not launch started activities by itself, so the screen is built here
        // with the very intent it was started with, and its extras reach it as in the app.
        return Robolectric.buildActivity(screen, intent).setup().get()
    }

    /** The rows a test screen's list shows, each bound as the list binds it. */
    private fun RecyclerView.rows(): List<android.view.View> {
        @Suppress("UNCHECKED_CAST")
        val rows = adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // Every position is created and bound straight through the adapter, whatever the list has
        // laid out. This yields rows even where the RecyclerView was never measured, but the views
        // are not attached to the list.
        return (0 until rows.itemCount).map {
            // Each position uses its own view type, so rows of different kinds inflate their own
            // layouts.
            rows.createViewHolder(this, rows.getItemViewType(it)).also { row -> rows.bindViewHolder(row, it) }.itemView
        }
    }

    /**
     * single() fails unless exactly one row carries that serviceName text, so names must be unique
     * in the list and every row must have a serviceName view.
     */
    private fun RecyclerView.row(name: String) =
        rows().single { it.findViewById<TextView>(R.id.serviceName).text.toString() == name }

    /** An online method that takes Visa (its option named [option]), as the shops' payment methods come from the service. */
    private fun visa(option: String = "Visa") = PaymentMethod().apply {
        // Id 3 is the method id the canned cards and QR answers name, and the one the card form's
        // PUT is expected to carry.
        id = 3L
        isOnline = true
        // The option is parsed by Gson from JSON, the way the service's options come. Its type
        // VISA is the brand the card form tests expect to be accepted.
        options = listOf(Gson().fromJson("""{"name":"$option","image":"visa.png","index":1,"type":"VISA"}""", PaymentMethodOption::class.java))
    }

    private fun shopPaying(vararg methods: PaymentMethod) {
        // Replaces the checkout's selected shop with shop 55, the restaurant id in the canned
        // cart, offering exactly the given methods in the given order.
        app.getKoin().get<CheckoutStateRepository>().selectedShop = Shop().apply { id = 55L; paymentMethods = arrayListOf(*methods) }
    }

    @Test
    fun theProviderTestScreensTokenizeATestCardAndCallTheServices() {
        backend.install(app)
        val source = host()
        // The sample flow starts the provider test screen from the host; opened() waits for it and
        // checks its class.
        app.getKoin().get<SampleFlows>().goToTokenizeByPSPTesting(source)
        val psp = opened(source, PspFlowActivity::class.java)
        // the provider chosen tokenizes the test card: its token is shown
        psp.findViewById<RecyclerView>(R.id.psp_list).row("DECIDIR").performClick()
        // Checked by shape only: 36 characters of hex digits and dashes, the canonical UUID
        // layout, so the test never depends on the token's value.
        assertTrue(ShadowToast.getTextOfLatestToast().matches(Regex("[0-9a-f-]{36}")))

        app.getKoin().get<SampleFlows>().goToServicesIntegrationTesting(source)
        val services = opened(source, ServicesActivity::class.java)
        // the service chosen is called, and its answer shown
        services.findViewById<RecyclerView>(R.id.recyclerView).row("TOKENIZE_INFO").performClick()
        // The service answers later, so the test waits for the toast to read ACCEPTED, which is
        // the result_type of the canned tokenize-info answer.
        LocalBackend.waitFor { ShadowToast.getTextOfLatestToast() == "ACCEPTED" }
        // Shows that the toast came from a call to the backend, not from a value made on the
        // device.
        assertTrue(backend.asked("payments/tokenize-info"))
        assertEquals("ACCEPTED", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theProviderChooserLinkOffersTheShopsOnlineMethodsAndOpensTheChosenOnesGateway() {
        backend.install(app)
        // Three methods: an online Visa with id 2 and provider SPREEDLY, an online one keeping id
        // 3 with uiType OCA, and an offline one with id 1. Only the two online methods are
        // expected as rows.
        shopPaying(visa().apply { id = 2L; name = "Visa"; paymentProvider = "SPREEDLY" }, visa().apply { name = "OCA"; uiType = "OCA" },
            PaymentMethod().apply { id = 1L; isOnline = false })
        val source = host()
        // The first scheme variant of the chooser link; the other test uses the renretix scheme
        // for the same path.
        app.getKoin().get<DeeplinkRouter>().resolveDeeplink(source, "domicilios://domicilios.com/payment/providerChooser", false)
        val chooser = opened(source, PaymentChooserActivity::class.java)
        val list = chooser.findViewById<RecyclerView>(R.id.rv_payment_chooser)
        // The chooser's window is laid out first, so the list has attached row views with
        // positions for the visibility checks.
        laidOut(chooser.window.decorView)
        // each online method is a row shown below the toolbar, and opens its own form
        val toolbar = bottomInWindow(chooser.findViewById(R.id.customPrimaryToolbar))
        // A null entry means no view holder was bound at that position; the assertion two lines
        // down rejects it.
        val rows = (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)?.itemView }
        // Two rows: the offline method with id 1 is left out.
        assertEquals(2, rows.size)
        assertTrue(rows.all { it != null && showsInWindow(it, toolbar) })
        rows[0]!!.performClick()
        // The SPREEDLY row opens the generic card form.
        assertEquals(CardFormUIActivity::class.java.name, shadowOf(chooser).nextStartedActivity.component!!.className)
        rows[1]!!.performClick()
        // a Uruguayan gateway's method is added on its gateway's page
        val gateway = shadowOf(chooser).nextStartedActivity
        assertEquals(PaymentGatewayActivity::class.java.name, gateway.component!!.className)
        // The OCA row passes its method in the extra payment_method_online_selected. Its id is 3
        // because only the name and uiType were changed on visi().
        assertEquals(3L, (gateway.getSerializableExtra("payment_method_online_selected") as PaymentMethod).id)
    }

    @Test
    fun theNewCardFormAsksForTheCardsData() {
        backend.install(app)
        // the checkout's payment methods keep the brands the shop's online method takes
        app.getKoin().get<PaymentStateRepository>().paymentState.supportedPaymentMethods = listOf(visa())
        val source = host()
        app.getKoin().get<CardFormFlow>().goToCardForm(source, PaymentMethod().apply { id = 3L; isOnline = true }, true, false, false)
        val form = opened(source, CardFormUIActivity::class.java)
        // Idling the main looper runs the work the form posted at start, so its fields are shown
        // before the checks.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(form.findViewById<android.view.View>(R.id.card_number_text_field).isShown)
        // The security code field is only required to exist, not to be shown.
        assertTrue(form.findViewById<android.view.View>(R.id.securityCodeTextField) != null)
    }

    /** Typed as a user types: the text entered, then a pause (longer than the form waits to check a field) while the screen runs. */
    private fun typed(form: android.app.Activity, id: Int, text: String) {
        form.findViewById<android.widget.EditText>(id).setText(text)
        // The 800 ms are wall-clock time and must stay above the form's own check delay. A shorter
        // pause would let the asserts run before a field's error state is updated.
        val end = System.currentTimeMillis() + 800
        LocalBackend.waitFor { System.currentTimeMillis() > end }
    }

    @Test
    fun theChoosersCardRowOpensTheModulesFormWhichChecksTheNumberAsTyped() {
        backend.install(app)
        // the shop names its Visa option other than the brand
        shopPaying(visa("Visa credito").apply { name = "Visa"; paymentProvider = "SPREEDLY" })
        // The cart's guid cart-1 is the path the PUT at the end is expected to hit.
        app.getKoin().get<CheckoutStateRepository>().cartResult = Gson().fromJson("""{"guid":"cart-1","orderSubtotal":350.0}""", GetCartResult::class.java)
        val source = host()
        app.getKoin().get<DeeplinkRouter>().resolveDeeplink(source, "renretix://payment/providerChooser", false)
        val chooser = opened(source, PaymentChooserActivity::class.java)
        // single() requires the one online method to give exactly one row; a second row would fail
        // the test.
        chooser.findViewById<RecyclerView>(R.id.rv_payment_chooser).rows().single().performClick()
        // the Visa row opens the module's own card form
        val form = opened(chooser, CardFormUIActivity::class.java)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val number = form.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.card_number_field)
        // a wrong number is refused on the screen
        typed(form, R.id.card_number_text_field, "1234 5678")
        assertEquals(form.getString(R.string.card_form_card_number_error), number.error?.toString())
        // a Mastercard the method does not take is refused
        typed(form, R.id.card_number_text_field, "5555555555554444")
        assertEquals(form.getString(R.string.card_form_card_number_error), number.error?.toString())
        // a Visa typed first is taken, then each field in turn: the card is valid
        typed(form, R.id.card_number_text_field, "4509953566233704")
        assertEquals(null, number.error)
        typed(form, R.id.expiration_text_field, "12/30")
        typed(form, R.id.securityCodeTextField, "123")
        typed(form, R.id.holder_name_text_field, "Ana Perez")
        val next = form.findViewById<android.view.View>(R.id.card_form_continue_button)
        assertTrue(next.isEnabled)
        // continue sends the cart the card's method and BIN
        next.performClick()
        // The PUT goes out after the click, so the test waits for the form to finish before it
        // reads the recorded requests.
        LocalBackend.waitFor { form.isFinishing }
        // Exactly one PUT whose path ends in carts/cart-1 must have been recorded; none or two
        // would fail single().
        val put = backend.requests.single { it.method == "PUT" && it.url.encodedPath.endsWith("carts/cart-1") }
        // The request body is written into an okio Buffer to read it as UTF-8 text.
        val body = okio.Buffer().also { put.body!!.writeTo(it) }.readUtf8()
        // body is passed as the failure message, so a failed check prints what was sent.
        assertTrue(body, body.contains("\"paymentMethod\":3") && body.contains("\"cardBin\":\"450995\""))
        // and the card is handed back to the screen that opened the form
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(form).resultCode)
        // The full number typed comes back unmasked in the CreditCard under card_form_result.
        assertEquals("4509953566233704", (shadowOf(form).resultIntent.getSerializableExtra("card_form_result") as CreditCard).cardNumber)
    }

    @Test
    fun aCardTheCartRefusesKeepsTheModulesFormOpenWithItsDialog() {
        // A backend of its own answers carts/ with status 404 and an empty object, so the cart
        // update fails; the shared backend is not installed in this test.
        val refusing = LocalBackend(listOf("carts/" to "{}"), mapOf("carts/" to 404)).install(app)
        shopPaying(visa())
        app.getKoin().get<PaymentStateRepository>().paymentState.supportedPaymentMethods = listOf(visa())
        app.getKoin().get<CheckoutStateRepository>().cartResult = Gson().fromJson("""{"guid":"cart-1","orderSubtotal":350.0}""", GetCartResult::class.java)
        val source = host()
        // Opened with visa(), whose VISA option accepts the number 4242424242424242 set below.
        app.getKoin().get<CardFormFlow>().goToCardForm(source, visa(), true, false, false)
        val form = opened(source, CardFormUIActivity::class.java)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // The fields are set with no pauses between them; the wait below covers the form's delayed
        // checks before continue is pressed.
        mapOf(R.id.card_number_text_field to "4242424242424242", R.id.expiration_text_field to "12/30",
            R.id.securityCodeTextField to "123", R.id.holder_name_text_field to "Ana Perez").forEach { (id, text) ->
            form.findViewById<android.widget.EditText>(id).setText(text)
        }
        val next = form.findViewById<android.view.View>(R.id.card_form_continue_button)
        LocalBackend.waitFor { next.isEnabled }
        next.performClick()
        // the cart's refusal is told in the form's dialog, and the form stays open
        val dialogShown = { form.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.any { it is CustomDialogFragment } }
        LocalBackend.waitFor(dialogShown)
        assertTrue(dialogShown())
        // With the 404 the form stays open, whereas the accepted update in the chooser test
        // finishes it.
        assertTrue(!form.isFinishing)
        refusing.uninstall()
    }

    @Test
    fun theOrdersPaymentMethodsOpenFromTheCheckout() {
        backend.install(app)
        // One online Visa method and one offline method.
        shopPaying(visa(), PaymentMethod().apply { id = 1L; isOnline = false })
        val source = host()
        app.getKoin().get<CheckoutStateRepository>().cartResult = Gson().fromJson("""{"guid":"cart-1","orderSubtotal":350.0}""", GetCartResult::class.java)
        app.getKoin().get<NavigationCommandI>().goToPaymentMethods(source, false, false, "checkout")
        val screen = opened(source, PaymentMethodsActivity::class.java)
        // Checked straight after setup, before any backend answer is awaited.
        assertFalse(screen.isFinishing)
        // nothing is chosen yet: the select button waits for a choice
        assertFalse(screen.findViewById<android.view.View>(R.id.payment_methods_select).isEnabled)
    }

    @Test
    fun anExpiredCardCantBeChosenToPay() {
        // A backend whose only answer is the cards list, holding one card with an expiry long
        // past.
        val expired = LocalBackend(listOf("payments/cards" to """{"cards":[{"id":5,"suffix":"4242","cardName":"Visa","bin":"424242","expiration":"01/20","paymentMethod":{"id":3,"online":true}}]}""")).install(app)
        shopPaying(visa())
        app.getKoin().get<CheckoutStateRepository>().cartResult = Gson().fromJson("""{"guid":"cart-1","orderSubtotal":350.0}""", GetCartResult::class.java)
        val source = host()
        app.getKoin().get<NavigationCommandI>().goToPaymentMethods(source, false, false, "checkout")
        val screen = opened(source, PaymentMethodsActivity::class.java)
        val list = screen.findViewById<RecyclerView>(R.id.payment_methods_list)
        // Position of the first row whose view type is CARD_ROW; null while the adapter is missing
        // or the cards have not arrived.
        val card = { (0 until (list.adapter?.itemCount ?: 0)).firstOrNull { list.adapter!!.getItemViewType(it) == CARD_ROW } }
        // The card row appears only after the cards answer, so the test waits for it.
        LocalBackend.waitFor { card() != null }
        // Idling lets the list lay out the new row, so a view holder exists at its position.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        list.findViewHolderForAdapterPosition(card()!!)!!.itemView.performClick()
        // the card expired in 2020: its row takes no tap, and the select button still waits for a choice
        assertFalse(screen.findViewById<android.view.View>(R.id.payment_methods_select).isEnabled)
        expired.uninstall()
    }

    @Test
    fun aCardChosenInTheQrSheetPaysAtTheDoor() {
        backend.install(app)
        // The QR flag is on for this test only; tearDown clears it.
        FunWithFlags.getInstance().setFeature(Features.AND_PM_QR_CODE.value, FWFResult(true, null, null, false))
        // The country code uy reaches the QR request path upper-cased, as
        // checkout/UY/qrAtDoor/payment-methods asserted below.
        app.getKoin().get<LocationDataRepository>().selectedCountry = Country(id = 1, code = "uy", url = "uy")
        shopPaying(visa())
        // Set after shopPaying because that call replaces the whole shop; swapping the two lines
        // would lose the live tracking setting.
        app.getKoin().get<CheckoutStateRepository>().selectedShop!!.isUseLiveOrderTracking = true
        app.getKoin().get<CheckoutStateRepository>().cartResult = Gson().fromJson("""{"guid":"cart-1","orderSubtotal":350.0}""", GetCartResult::class.java)
        val source = host()
        app.getKoin().get<NavigationCommandI>().goToPaymentMethods(source, false, false, "checkout")
        val screen = opened(source, PaymentMethodsActivity::class.java)
        val list = screen.findViewById<RecyclerView>(R.id.payment_methods_list)
        // the user's cards came: the QR row (pay at the door) is offered, chosen, and Select opens the QR sheet
        LocalBackend.waitFor { (0 until (list.adapter?.itemCount ?: 0)).any { list.adapter!!.getItemViewType(it) == QR_ROW } }
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val qr = (0 until list.adapter!!.itemCount).first { list.adapter!!.getItemViewType(it) == QR_ROW }
        list.findViewHolderForAdapterPosition(qr)!!.itemView.performClick()
        screen.findViewById<android.view.View>(R.id.payment_methods_select).performClick()
        // Select shows the QR sheet as the latest dialog; the cast fails if another dialog was
        // shown.
        val sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog() as QrPaymentMethodsBottomSheet
        val cards = sheet.findViewById<QrCardsRadioGroup>(R.id.cardsGroup)
        // The sheet's card rows fill in after the qrAtDoor answer, which lists a single card with
        // id 5.
        LocalBackend.waitFor { cards.rows.isNotEmpty() }
        assertTrue(backend.asked("checkout/UY/qrAtDoor/payment-methods"))
        // The first row is card 5, the only card in the canned answer.
        cards.rows.first().performClick()
        sheet.findViewById<android.view.View>(R.id.bottomSheetActionButton).performClick()
        // the chosen card pays by QR: its method goes to the cart, and the screen closes with it
        LocalBackend.waitFor { screen.isFinishing }
        val state = app.getKoin().get<PaymentStateRepository>().paymentState
        // 5 is the card id from the canned userCards answer.
        assertEquals(5L, state.selectedCreditCard!!.id)
        assertTrue(state.useQrCode)
        assertTrue(backend.asked("carts/cart-1"))
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(screen).resultCode)
    }

    @Test
    fun aCardWithoutItsSecurityCodeIsAskedForIt() {
        backend.install(app)
        // A card with an id only, and no security code yet.
        val card = CreditCard().apply { id = 4L }
        app.getKoin().get<PaymentStateRepository>().paymentState.apply {
            // Method 12 and card 4 are set as selected before the screen opens.
            selectedPaymentMethod = PaymentMethod().apply { id = 12L; isOnline = true }
            selectedCreditCard = card
        }
        val source = host()
        app.getKoin().get<NavigationCommandI>().gotoPaymentMethodRequiredField(source, true, false)
        val screen = opened(source, PaymentMethodRequiredFieldActivity::class.java)
        screen.findViewById<android.widget.EditText>(R.id.required_field_input).setText("737")
        screen.findViewById<android.view.View>(R.id.required_field_continue).performClick()
        // The screen writes the code into the same CreditCard the payment state holds, so the
        // local reference sees the new value.
        assertEquals("737", card.securityCode)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun theTipSampleScreensShowTheCountrysTipOptions() {
        backend.install(app)
        tipsOn()
        val source = host()
        // Fully qualified because it is the tips module's SampleFlows, not the payment one
        // imported above.
        app.getKoin().get<com.renretix.tips.commons.SampleFlows>().goToSampleTipCheckoutWidget(source)
        val checkout = opened(source, CheckoutSampleActivity::class.java)
        val custom = checkout.findViewById<android.view.View>(R.id.tip_checkout_option_custom)
        // The custom option shows only after the configuration answers.
        LocalBackend.waitFor { custom.isShown }
        // The checkout widget asks for its configuration under tips/configuration/checkout.
        assertTrue(backend.asked("tips/configuration/checkout"))
        assertTrue(custom.isShown)

        app.getKoin().get<com.renretix.tips.commons.SampleFlows>().goToSampleTipReviewWidget(source)
        // The review screen is only opened; what is checked is that it asked for its own
        // configuration.
        opened(source, ReviewSampleActivity::class.java)
        // The review widget asks under tips/configuration/review, after the screen has started.
        LocalBackend.waitFor { backend.asked("tips/configuration/review") }
        assertTrue(backend.asked("tips/configuration/review"))
    }

    @Test
    fun aCustomTipTypedFromTheCheckoutsTipOptionsBecomesTheOrdersTip() {
        backend.install(app)
        tipsOn()
        val source = host()
        app.getKoin().get<com.renretix.tips.commons.SampleFlows>().goToSampleTipCheckoutWidget(source)
        val checkout = opened(source, CheckoutSampleActivity::class.java)
        val custom = checkout.findViewById<android.view.View>(R.id.tip_checkout_option_custom)
        LocalBackend.waitFor { custom.isShown }
        custom.performClick()
        val screen = opened(checkout, CustomTipActivity::class.java)
        val accept = screen.findViewById<android.view.View>(R.id.accept_button)
        // an amount above the country's maximum can't be accepted; one inside the range becomes the order's tip
        screen.findViewById<LabeledEditText>(R.id.amount_edit_text).editText.setText("120")
        // Idling runs the amount check before accept is read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertFalse(accept.isEnabled)
        // 15 is under 100 and is none of the preset values 10, 20 and 50, so it can only come from
        // the typed text.
        screen.findViewById<LabeledEditText>(R.id.amount_edit_text).editText.setText("15")
        shadowOf(android.os.Looper.getMainLooper()).idle()
        accept.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(screen.isFinishing)
        // The accepted amount is read back from TipConfigRepository's tipAmount as the integer 15.
        assertEquals(15, app.getKoin().get<TipConfigRepository>().tipAmount.value)
    }

    @Test
    fun savedCardsThatComeAfterTheirScreenWasLeftAreDropped() {
        backend.install(app)
        // The shop offers only the online method with id 3.
        shopPaying(PaymentMethod().apply { id = 3L; isOnline = true })
        // silent() builds a dynamic proxy whose every call returns null, so it suits only
        // interfaces whose called methods return an object or nothing.
        fun <T> silent(type: Class<T>): T = type.cast(java.lang.reflect.Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, _, _ -> null })
        val koin = app.getKoin()
        // The presenter is built by hand from Koin's instances, with the context wrapper silenced.
        val presenter = CreditCardsPresenter(koin.get(), koin.get(), koin.get(), silent(CardContextWrapper::class.java), koin.get())
        // start() attaches a silent view, which dropView() detaches below.
        presenter.start(silent(CreditCardContract.View::class.java))
        presenter.initializePresenter(android.os.Bundle(), false)
        // the saved cards screen asks the user's cards and is left before they come
        presenter.onResume()
        // The view is dropped before that answer can arrive.
        presenter.dropView()
        // Reads the cards the presenter saves into its state under credit_card_adapter.
        fun kept() = presenter.onSaveInstanceState(android.os.Bundle()).getSerializable("credit_card_adapter") as List<*>
        // This gives the cards answer time to arrive. The test passes only when the wait ends with
        // the list still empty, so it relies on waitFor returning without failing when its
        // condition never holds.
        LocalBackend.waitFor { kept().isNotEmpty() }
        assertEquals(emptyList<Any>(), kept())
    }

    @Test
    fun theCheckoutStartLinkSendsAGuestToChooseAPaymentMethod() {
        backend.install(app)
        val source = host()
        // A homedelivery link carrying origin=cart; no user is signed in during this test.
        app.getKoin().get<DeeplinkRouter>().resolveDeeplink(source, "homedelivery://checkout/start?origin=cart", false)
        // not signed in: the link falls back to the payment methods, with the cart's origin
        LocalBackend.waitFor { shadowOf(source).peekNextStartedActivity() != null }
        val methods = shadowOf(source).nextStartedActivity
        assertEquals(PaymentMethodsActivity::class.java.name, methods.component!!.className)
        // The origin query value reaches the screen as the payment.origin extra.
        assertEquals("cart", methods.getStringExtra("payment.origin"))
    }

    private companion object {
        /**
         * View type of the payment methods list's pay-at-the-door QR row.
         */
        const val QR_ROW = 15
        /**
         * View type of a saved card row in the same list.
         */
        const val CARD_ROW = 1
        /**
         * The two tip flags that tipsOn() turns on and tearDown() clears.
         */
        val TIP_FLAGS = listOf(TipsFwfFeatures.TIPS_CHECKOUT.feature, TipsFwfFeatures.TIPS_RIDER_REVIEW.feature)
    }
}
