/*
 * Drives the tips configuration repository and the custom tip view model against an in-process
 * fake of ConfigServiceApi, with no network involved. TipConfigRepositoryImpl loads the checkout
 * configuration through ConfigDataSource, and both CustomTipViewModel and
 * TipCheckoutTotalAmountViewModel share that repository, so values set through a view model show
 * up on the repository. Results are delivered through the main looper, so each step is followed by
 * idle() before anything is read. The last test starts its own Koin graph holding the view model
 * factory bound to its repository, and stops Koin and PeyaGlobalContext again in a finally block.
 */
package com.renretix.tips

import android.os.Looper
import com.renretix.tips.businesslogic.tracking.TipsTracking
import com.renretix.tips.businesslogic.viewmodels.CustomTipViewModel
import com.renretix.tips.services.apiclient.ConfigServiceApi
import com.renretix.tips.services.datasources.ConfigDataSource
import com.renretix.tips.services.dtos.ConfigurationDTO
import com.renretix.tips.services.dtos.ConfigurationRequest
import com.renretix.tips.services.dtos.CurrencyDTO
import com.renretix.tips.services.dtos.ResponseDTO
import com.renretix.tips.services.repositories.TipConfigRepositoryImpl
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import androidx.appcompat.app.AppCompatActivity
import com.renretix.di.context.PeyaGlobalContext
import com.renretix.di.startKoinPeya
import com.renretix.tips.businesslogic.viewmodels.TipCheckoutTotalAmountViewModel
import com.renretix.tips.view.customviews.TipsCheckoutTotalAmountView
import android.widget.TextView
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Shadows.shadowOf

/**
 * The custom tip: the checkout configuration is loaded from the tips service, a typed amount is
 * accepted only inside the configured range, and accepting it makes it the order's custom tip.
 */
@RunWith(RobolectricTestRunner::class)
class TipsCustomTipTest {

    /**
     * Fake tips service: it records the country it was asked for and returns a configuration whose
     * id is "cfg-" plus that country, with the "$" currency and the fixed values 100 and 10, 20,
     * 50; enabled is passed through as the response's first field.
     */
    private class TipsServer(private val enabled: Boolean) : ConfigServiceApi {
        /**
         * Null until getCheckoutConfig is first called; the first test reads it to confirm that
         * the request's country reached the service.
         */
        var asked: String? = null
        override suspend fun getCheckoutConfig(
            country: String, paymentMethod: String?, deliveryType: String?, wallet: Boolean?,
            pickup: Boolean?, userId: Long?, cartGuid: String?, variation: String
        ): ResponseDTO {
            asked = country
            return ResponseDTO(enabled, ConfigurationDTO("cfg-$country", 100, CurrencyDTO("$"), listOf(10, 20, 50)))
        }

        /**
         * The review configuration reuses the checkout answer: only the country and userId are
         * passed on, and the variation is empty.
         */
        override suspend fun getReviewConfig(country: String, userId: Long, orderId: String) =
            getCheckoutConfig(country, null, null, null, null, userId, null, "")
    }

    /**
     * Builds an interface instance through a JDK dynamic proxy whose every method returns null, so
     * Koin can hand out the error manager and navigation command without real ones; a call to a
     * method with a primitive return type would make the proxy throw.
     */
    private inline fun <reified T> inert(): T =
        java.lang.reflect.Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    /**
     * Runs the tasks queued on Robolectric's paused main looper, which is how values posted from
     * the repository and view models become readable.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun customAmountInsideTheRangeIsAcceptedAndBecomesTheTip() {
        val server = TipsServer(enabled = true)
        val repository = TipConfigRepositoryImpl(ConfigDataSource(server))
        // runBlocking waits for the suspend load itself; the idle() that follows drains whatever
        // it posted to the main thread before the configuration is read.
        runBlocking { repository.getCheckoutConfig(ConfigurationRequest(country = "UY")) }
        idle()
        assertEquals("UY", server.asked)
        assertEquals("cfg-UY", repository.configuration.value?.id)

        val viewModel = CustomTipViewModel(repository, TipsTracking())
        // The amount is given as display text with the currency symbol and a space; under this
        // configuration 120 ends up not accepted, while 15 below is accepted.
        viewModel.updateAmount("$ 120")
        idle()
        assertFalse(viewModel.acceptedValue.value!!)

        viewModel.updateAmount("$ 15")
        idle()
        assertTrue(viewModel.acceptedValue.value!!)
        // Accepting writes the amount into the shared repository as both customAmount and
        // tipAmount, and the view model keeps it as the string "15".
        viewModel.onAcceptAction()
        idle()
        assertEquals(15, repository.customAmount)
        assertEquals(15, repository.tipAmount.value)
        assertEquals("15", viewModel.customTipAmount)

        // Cancelling clears the repository's customAmount back to null after it was accepted.
        viewModel.onCancelAction()
        idle()
        assertNull(repository.customAmount)
    }

    @Test
    fun disabledTipsLeaveNoConfiguration() {
        // With enabled = false in the response, the load leaves the configuration LiveData at null
        // even though the DTO still carries a configuration.
        val repository = TipConfigRepositoryImpl(ConfigDataSource(TipsServer(enabled = false)))
        runBlocking { repository.getCheckoutConfig(ConfigurationRequest(country = "UY")) }
        idle()
        assertNull(repository.configuration.value)
    }

    @Test
    fun checkoutTotalShowsTheChosenTipWithTheCurrency() {
        val repository = TipConfigRepositoryImpl(ConfigDataSource(TipsServer(enabled = true)))
        // Any Koin or global context left by another test is stopped first, because startKoinPeya
        // needs a fresh one.
        PeyaGlobalContext.stop()
        stopKoin()
        startKoinPeya { androidContext(org.robolectric.RuntimeEnvironment.getApplication()); modules(module { single { com.renretix.models.models.Session() }
                single<com.renretix.servicecore.internal.scheduler.TaskScheduler> { com.renretix.servicecore.internal.scheduler.TaskSchedulerImpl() }
                single { inert<com.renretix.baseui.deprecated.interfaces.ErrorManagerI>() }
                single { inert<com.renretix.baseui.deprecated.navigation.NavigationCommandI>() }
                factory { TipCheckoutTotalAmountViewModel(repository) } }) }
        // The finally block stops Koin even when an assertion fails, so the next test does not
        // inherit this graph.
        try {
            val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            // The cell's layout binds through the tips module's binding mapper.
            val view = TipsCheckoutTotalAmountView(activity)
            // init() runs before the configuration is loaded and the tip set, and the text is read
            // only after idle(), so the view shows values that arrive after it was set up.
            view.init()
            runBlocking { repository.getCheckoutConfig(ConfigurationRequest(country = "UY")) }
            repository.setTip(20)
            idle()
            // The cell joins "+", the configured currency "$" and the chosen tip 20 with no
            // spaces.
            assertEquals("+$20", view.findViewById<TextView>(R.id.tv_amount_total_tip).text.toString())
        } finally {
            PeyaGlobalContext.stop()
            stopKoin()
        }
    }
}
