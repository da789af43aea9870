/*
 * Builds a Koin graph by hand. ModelsDI comes first, then startKoinPeya with the Android context
 * and one module. Its ApiClient returns the recording DonationsRetrievers for any service, and its
 * error and navigation objects are proxies that return null. The module also holds a real
 * scheduler, checkout state and payment data, plus a PaymentStateRepository proxy that returns the
 * shared paymentState. DonationsDI.init then registers the donation types, and each test takes
 * them from PeyaGlobalContext's koin. The first test polls the view model until its items appear.
 * The second sets an offline method before the checkout row's init.
 */
package com.renretix.donation

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.renretix.baseui.deprecated.interfaces.ErrorManagerI
import com.renretix.baseui.deprecated.navigation.NavigationCommandI
import com.renretix.di.context.PeyaGlobalContext
import com.renretix.commons.flows.donations.DonationViews
import com.renretix.di.startKoinPeya
import com.renretix.donation.businesslogic.repositories.DonationRepository
import com.renretix.donation.businesslogic.viewmodels.MakeDonationViewModel
import com.renretix.donation.di.DonationsDI
import com.renretix.donation.entities.DonationCampaign
import com.renretix.donation.entities.DonationCampaignSummary
import com.renretix.donation.entities.DonationOption
import com.renretix.donation.services.apiclient.DonationsRetrievers
import com.renretix.donation.services.dtos.Donation
import com.renretix.donation.services.dtos.DonationResponse
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.models.koin.ModelsDI
import com.renretix.models.models.payment.PaymentDataProvider
import com.renretix.models.models.payment.PaymentMethod
import com.renretix.models.models.payment.PaymentState
import com.renretix.models.payments.repositories.PaymentStateRepository
import com.renretix.repository.CheckoutStateRepositoryImpl
import com.renretix.servicecore.internal.core.ApiClient
import com.renretix.servicecore.internal.scheduler.TaskScheduler
import com.renretix.servicecore.internal.scheduler.TaskSchedulerImpl
import com.renretix.servicecore.internal.annotations.Errors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy
import kotlin.reflect.KAnnotatedElement
import kotlin.reflect.KClass

/**
 * Donations from DonationsDI: the donation screen's view model loads the chosen provider's
 * campaign and lists its amounts with the one already chosen marked; the checkout's donation row
 * hides when the method is not online (an online one's row opens the screen in DonationScreensTest).
 */
@RunWith(RobolectricTestRunner::class)
class DonationsDITest {

    /**
     * Holds the provider passed to each getCampaigns call, in call order.
     */
    private val requested = mutableListOf<String>()
    private val paymentState = PaymentState()

    private val server = object : DonationsRetrievers {
        override suspend fun getDonationInfo(countryId: String) = DonationCampaignSummary("unicef")
        override suspend fun getCampaigns(provider: String, countryId: String): DonationCampaign {
            requested += provider
            // The first option has the label "$100" and the second has none. The test expects
            // their titles to be "$100" and "200.0", the second coming from the amount.
            return DonationCampaign("c-$provider", donationOptions = listOf(DonationOption(100.0, "$100"), DonationOption(200.0)))
        }
        // sendDonation throws because these tests never send a donation.
        override suspend fun sendDonation(donation: Donation): DonationResponse = error("not sent here")
    }

    private val apiClient = object : ApiClient {
        @Suppress("UNCHECKED_CAST")
        override fun <T : Any, M : KAnnotatedElement> create(service: KClass<T>, caller: M): T = server as T
        override fun <M : KAnnotatedElement> getKnownErrors(caller: M): Errors? = null
    }

    /**
     * Every proxy method returns answer(method name), and methods it does not name return null.
     */
    private inline fun <reified T> answering(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    private inline fun <reified T> inert(): T = answering { null }

    @Before
    fun setUp() {
        PeyaGlobalContext.stop()
        stopKoin()
        val app = RuntimeEnvironment.getApplication()
        ModelsDI.init(app)
        // This is the first start, so it must carry androidContext; BaseKoinStartTest shows that a
        // first start without one throws.
        startKoinPeya {
            androidContext(app)
            modules(module {
                single<ApiClient> { apiClient }
                single<TaskScheduler> { TaskSchedulerImpl() }
                single { inert<ErrorManagerI>() }
                single { inert<NavigationCommandI>() }
                single<CheckoutStateRepository> { CheckoutStateRepositoryImpl() }
                single { PaymentDataProvider() }
                single { answering<PaymentStateRepository> { if (it == "getPaymentState") paymentState else null } }
            })
        }
        // DonationsDI is initialised only after Koin has started with the module above.
        DonationsDI.init(app)
    }

    @After
    fun tearDown() {
        PeyaGlobalContext.stop()
        stopKoin()
    }

    @Test
    fun campaignAmountsAreListedWithTheChosenOneMarked() {
        val koin = PeyaGlobalContext.get().koin
        val repository = koin.get<DonationRepository>()
        repository.setDonationProviderSelected(DonationCampaignSummary("unicef"))
        // 200.0 is the second campaign option, so the expected selectedPosition is 1.
        repository.setDonationSelected(DonationOption(200.0))
        val viewModel = koin.get<MakeDonationViewModel>()

        viewModel.fetchDonationCampaigns()
        // The loop gives up after 10 seconds. Each round runs the main looper's pending tasks, in
        // case the result is posted there.
        val end = System.currentTimeMillis() + 10_000
        while (viewModel.items.value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        val items = viewModel.items.value!!
        // One fetch makes exactly one campaign request, for the provider chosen above.
        assertEquals(listOf("unicef"), requested)
        assertEquals(listOf("$100", "200.0"), items.donationsAmount.map { it.title })
        assertEquals(1, items.selectedPosition)
        // The fetch stores the campaign's id, "c-unicef", in the repository.
        assertEquals("c-unicef", repository.getDonationId())
    }

    @Test
    fun checkoutHidesTheDonationRowWhenTheMethodIsNotOnline() {
        val koin = PeyaGlobalContext.get().koin
        // The flag is turned on so that only the offline method can explain a hidden row.
        koin.get<DonationRepository>().setDonationFeatureFlag(true)
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The AppCompat theme must be set before setup() creates the activity.
        screen.get().setTheme(R.style.Theme_AppCompat_Light)
        val checkout = screen.setup().get()

        // The method is set after the screen is built but before the row's init, which is when the
        // row reads it.
        paymentState.selectedPaymentMethod = PaymentMethod().apply { id = 1L; isOnline = false }
        val cashRow = koin.get<DonationViews>().getDonationCheckoutView(checkout)
        cashRow.init()
        assertEquals(View.GONE, (cashRow as View).findViewById<View>(R.id.donation_action_container).visibility)
    }
}
