/*
 * Tests DonationRepositoryImpl wired by position from plain objects. Its interface dependencies
 * are dynamic proxies that answer by method name alone. DonationsServer records each Donation it
 * is sent and answers with a confirmation built from it. Real CheckoutStateRepositoryImpl, Session
 * and PaymentDataProvider objects hold the order id, e-mail and card token that the repository
 * reads. The shared paymentState is changed between calls to canDonate, and sendDonation's
 * callbacks are awaited with a latch.
 */
package com.renretix.donation

import com.renretix.donation.businesslogic.repositories.DonationRepositoryImpl
import com.renretix.donation.entities.DonationCampaign
import com.renretix.donation.entities.DonationCampaignSummary
import com.renretix.donation.entities.DonationConfirmation
import com.renretix.donation.entities.DonationOption
import com.renretix.donation.services.apiclient.DonationsRetrievers
import com.renretix.donation.services.dtos.Donation
import com.renretix.donation.services.dtos.DonationConfirmationResponse
import com.renretix.donation.services.dtos.DonationResponse
import com.renretix.donation.services.repositories.SendDonation
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.Session
import com.renretix.models.models.payment.PaymentDataProvider
import com.renretix.models.models.payment.PaymentMethod
import com.renretix.models.models.payment.PaymentState
import com.renretix.models.payments.repositories.PaymentStateRepository
import com.renretix.repository.CheckoutStateRepositoryImpl
import java.lang.reflect.Proxy
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * A donation rides on an order paid online (not wholly with the wallet) while the flag is on, and
 * is sent with the campaign, amount, order, provider, country, card token and e-mail.
 */
class DonationRepositoryTest {

    private val paymentState = PaymentState()

    /**
     * The proxy's every method returns answer(method name) and ignores the arguments. Methods the
     * lambda does not name get null, so it suits only methods the test names or whose callers
     * accept null.
     */
    private inline fun <reified T> answering(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    private class DonationsServer : DonationsRetrievers {
        val sent = mutableListOf<Donation>()
        override suspend fun getDonationInfo(countryId: String) = DonationCampaignSummary("unicef")
        override suspend fun getCampaigns(provider: String, countryId: String) = DonationCampaign("c-$provider")
        /**
         * The donation is recorded before the answer is built. For order 4321 and amount 25.0 the
         * answer is id "d-4321" with body "You gave 25.0", which the second test checks.
         */
        override suspend fun sendDonation(donation: Donation): DonationResponse {
            sent += donation
            return DonationResponse("d-${donation.orderId}", DonationConfirmationResponse("Thanks", "You gave ${donation.amount}", "icon", "#fff"))
        }
    }

    private val server = DonationsServer()
    private val checkoutState = CheckoutStateRepositoryImpl()
    private val paymentData = PaymentDataProvider()

    /**
     * The location proxy answers getCountryId with 3L, which becomes the sent Donation's country
     * 3.
     */
    private val repository = DonationRepositoryImpl(
        answering<PaymentStateRepository> { if (it == "getPaymentState") paymentState else null },
        SendDonation(server),
        checkoutState,
        Session().apply { setUserEmail("ana@example.com") },
        paymentData,
        answering<LocationDataRepository> { if (it == "getCountryId") 3L else null }
    )

    private fun payOnline() {
        paymentState.selectedPaymentMethod = PaymentMethod().apply { setOnline(true) }
    }

    @Test
    fun donationNeedsTheFlagAndAnOnlinePaymentNotWhollyByWallet() {
        payOnline()
        // The flag starts off, so an online method alone is not enough.
        assertFalse(repository.canDonate())

        repository.setDonationFeatureFlag(true)
        assertTrue(repository.canDonate())

        // With the wallet enabled and its balance in use, the order counts as paid wholly by
        // wallet and cannot carry a donation. Marking the payment partial below makes it eligible
        // again.
        paymentState.paymentWalletData.walletEnabled = true
        paymentState.paymentWalletData.useWalletBalance = true
        assertFalse(repository.canDonate())
        paymentState.paymentWalletData.partialWalletPayment = true
        assertTrue(repository.canDonate())

        // An offline method blocks the donation even with the flag on and a partial wallet
        // payment.
        paymentState.selectedPaymentMethod = PaymentMethod().apply { setOnline(false) }
        assertFalse(repository.canDonate())
    }

    @Test
    fun donationIsSentForThePlacedOrderAndConfirmed() {
        repository.setDonationCampaignId("camp-1")
        repository.setDonationProviderSelected(DonationCampaignSummary("unicef"))
        repository.setDonationSelected(DonationOption(25.0))
        checkoutState.orderId = 4321L
        paymentData.userCreditCardToken = "tok-9"

        val done = CountDownLatch(1)
        var confirmation: DonationConfirmation? = null
        // Both the success and failure callbacks count down. A failure therefore ends the wait at
        // once and fails the later asserts, instead of timing out.
        repository.sendDonation({ confirmation = it; done.countDown() }, { done.countDown() })
        // await returns false if neither callback runs within 5 seconds.
        assertTrue(done.await(5, TimeUnit.SECONDS))

        // Each field traces back to a setter above: campaign "camp-1", amount 25.0, order 4321,
        // provider "unicef", country 3 from the location proxy, token "tok-9" and the Session's
        // e-mail.
        assertEquals(listOf(Donation("camp-1", 25.0, 4321, "unicef", 3, "tok-9", "ana@example.com")), server.sent)
        assertEquals("d-4321", confirmation?.donationId)
        assertEquals("You gave 25.0", confirmation?.body)
    }
}
