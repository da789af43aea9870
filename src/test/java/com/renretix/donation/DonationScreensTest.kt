/*
 * Runs under DeviceStartRunner with RenreTix as the application, so the app's own Koin graph is
 * used. LocalBackend is installed into that application to serve canned JSON and record each
 * request. checkoutPayingOnline sets the payment method and the donation flag through the graph.
 * The first test follows the DonationViews row's click to MakeDonationActivity and waits for its
 * list. The second calls RegisterOrderResponsePresenter.onSuccess directly with a proxy view that
 * does nothing. It then checks the donation request body and the next activity the checkout
 * starts.
 */
package com.renretix.donation

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.renretix.activities.DeviceStartRunner
import com.renretix.activities.LocalBackend
import com.renretix.activities.RenreTix
import com.renretix.activities.orderstatus.confirmation.OrderStatusConfirmationActivity
import com.renretix.commons.flows.donations.DonationViews
import com.renretix.di.ext.getKoin
import com.renretix.donation.businesslogic.repositories.DonationRepository
import com.renretix.donation.entities.DonationCampaignSummary
import com.renretix.donation.entities.DonationOption
import com.renretix.donation.view.activities.MakeDonationActivity
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.models.models.payment.PaymentMethod
import com.renretix.models.models.shopping.Shop
import com.renretix.models.payments.repositories.PaymentStateRepository
import com.renretix.presenters.checkout.CheckOutContract
import com.renretix.presenters.checkout.sendorder.RegisterOrderResponsePresenter
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Donations under the app's start: the checkout's donation row opens the donation screen with the campaign's
 * amounts, and the donation chosen there is sent once the order is placed, before its confirmation opens.
 */
@RunWith(DeviceStartRunner::class)
@Config(application = RenreTix::class)
class DonationScreensTest {

    /**
     * Each pair joins a path fragment to the JSON answered for it. The campaign answer holds two
     * options, the count the first test expects. The donations answer carries "d-1", which the
     * second test reads back from the repository.
     */
    private val backend = LocalBackend(
        listOf(
            "donations/info" to """{"provider":"unicef","title":"Help","name":"Unicef"}""",
            "campaigns" to """{"campaignId":"c-7","donationOptions":[{"amount":10.0,"label":"$ 10"},{"amount":20.0,"label":"$ 20"}]}""",
            "donations" to """{"donationId":"d-1","confirmation":{"title":"Thanks","body":"You gave","icon":"i","backgroundColor":"#fff"}}"""
        )
    )

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Both tests call checkoutPayingOnline, so the backend each one installs is removed here.
     */
    @After
    fun tearDown() = backend.uninstall()

    /** The order's payment is online and the donations flag is on, as the checkout leaves them. */
    private fun checkoutPayingOnline(): DonationRepository {
        // The backend is installed before any repository is taken from the graph or any donation
        // call is made.
        backend.install(app)
        app.getKoin().get<PaymentStateRepository>().paymentState.selectedPaymentMethod =
            PaymentMethod().apply { id = 3L; isOnline = true }
        return app.getKoin().get<DonationRepository>().apply { setDonationFeatureFlag(true) }
    }

    private fun checkoutScreen(): AppCompatActivity {
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java)
        // AppCompatActivity needs an AppCompat theme when it is created, and setup() runs create,
        // start and resume, so the theme is set first.
        screen.get().setTheme(R.style.Theme_AppCompat_Light)
        return screen.setup().get()
    }

    @Test
    fun theCheckoutsDonationRowOpensTheDonationScreenWithTheCampaignsAmounts() {
        checkoutPayingOnline()
        val checkout = checkoutScreen()
        // The row is built for the checkout activity, so the activity it starts is reported by
        // shadowOf(checkout).
        val row = app.getKoin().get<DonationViews>().getDonationCheckoutView(checkout)
        row.init()
        val edit = (row as View).findViewById<View>(R.id.action_edit)
        // init does not set the click listener at once, so the test polls until one is attached
        // before clicking.
        LocalBackend.waitFor { edit.hasOnClickListeners() }
        edit.performClick()

        val intent = shadowOf(checkout).nextStartedActivity
        assertEquals(MakeDonationActivity::class.java.name, intent.component!!.className)
        // The donation screen is built from the captured intent, so it gets the same extras the
        // row sent.
        val screen = Robolectric.buildActivity(MakeDonationActivity::class.java, intent).setup().get()
        val amounts = screen.findViewById<RecyclerView>(R.id.donations_list)
        // The adapter may still be null while the campaign loads, so a null adapter counts as 0
        // items.
        LocalBackend.waitFor { (amounts.adapter?.itemCount ?: 0) > 0 }
        // The campaign path uses the provider "unicef" from the donations/info answer.
        assertTrue(backend.asked("donations/unicef/campaigns"))
        assertEquals(2, amounts.adapter!!.itemCount)
    }

    @Test
    fun aDonationChosenAtCheckoutIsSentWithThePlacedOrderThenItsConfirmationOpens() {
        val donations = checkoutPayingOnline()
        // Shop id 55 is expected later as the confirmation's extra_shop_id.
        app.getKoin().get<CheckoutStateRepository>().selectedShop = Shop().apply { id = 55L }
        donations.setDonationProviderSelected(DonationCampaignSummary("unicef"))
        donations.setDonationCampaignId("c-7")
        donations.setDonationSelected(DonationOption(20.0))
        val checkout = checkoutScreen()

        // Every call on this proxy view returns null, so whatever the presenter asks of the view
        // has no effect.
        val view = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CheckOutContract.View::class.java)) { _, _, _ -> null }
        // The order id is 9001, and it must reappear in the donation body and the confirmation
        // intent.
        app.getKoin().get<RegisterOrderResponsePresenter>().onSuccess(view as CheckOutContract.View, 9001L, false, true)

        // peek leaves the intent queued, so nextStartedActivity below still returns it.
        LocalBackend.waitFor { shadowOf(checkout).peekNextStartedActivity() != null }
        // single throws unless exactly one request path ends in /donations, so the donation must
        // be sent exactly once.
        val sent = backend.requests.single { it.url.encodedPath.endsWith("/donations") }
        // The request body is written into an okio Buffer to read it as UTF-8 JSON text.
        val body = okio.Buffer().also { sent.body!!.writeTo(it) }.readUtf8()
        // The body is the failure message, so a failed check prints the JSON that was sent.
        assertTrue(body, body.contains("\"orderId\":9001") && body.contains("\"campaignId\":\"c-7\""))
        assertEquals("d-1", donations.getDonationConfirmation()?.donationId)
        val confirmation = shadowOf(checkout).nextStartedActivity
        assertEquals(OrderStatusConfirmationActivity::class.java.name, confirmation.component!!.className)
        assertEquals(9001L, confirmation.getLongExtra("order_status_detail", 0))
        assertEquals(55L, confirmation.getLongExtra("extra_shop_id", 0))
        // The checkout closes itself once the confirmation is started.
        assertTrue(checkout.isFinishing)
    }
}
