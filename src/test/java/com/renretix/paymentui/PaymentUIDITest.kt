/*
 * Starts Koin with inert proxies for the app-level dependencies and a shared list under
 * "deeplinkHandlers", then calls PaymentUIDI.init so the card validator is resolved from its
 * graph. The first test probes CardValidator with boundary inputs; the second builds
 * PaymentOptionsAdapter directly and binds each row to read its option image's alpha.
 */
package com.renretix.paymentui

import com.google.gson.Gson
import com.renretix.commons.flows.main.ApplicationFlows
import com.renretix.commons.properties.SessionProperties
import com.renretix.commons.properties.UserProperties
import com.renretix.di.context.PeyaGlobalContext
import com.renretix.di.startKoinPeya
import com.renretix.models.models.payment.PaymentMethod
import com.renretix.models.models.payment.PaymentMethodOption
import com.renretix.paymentui.cardform.validator.CardValidator
import com.renretix.paymentui.di.koin.PaymentUIDI
import com.renretix.routing.commons.DeeplinkLegacyNavigationResolver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import androidx.recyclerview.widget.RecyclerView
import com.renretix.baseui.imageloader.deprecated.ImageLoader
import com.renretix.paymentui.cardform.paymentoptions.PaymentOptionsAdapter
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Proxy
import java.util.Calendar

/**
 * PaymentUIDI's card form: its validator checks each field of a new card (the payment links it registers
 * are PaymentScreensTest's, under the start).
 */
@RunWith(RobolectricTestRunner::class)
class PaymentUIDITest {

    /**
     * This exact list is the Koin single under the qualifier, so anything added through Koin lands
     * here.
     */
    private val handlers = mutableListOf<Any>()

    /**
     * A proxy for interface T whose every call returns null.
     */
    private inline fun <reified T> inert(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    @Before
    fun setUp() {
        PeyaGlobalContext.stop()
        stopKoin()
        val app = RuntimeEnvironment.getApplication()
        startKoinPeya {
            androidContext(app)
            modules(module {
                single(named("deeplinkHandlers")) { handlers }
                single { inert<ApplicationFlows>() }
                single { inert<DeeplinkLegacyNavigationResolver>() }
                single { inert<UserProperties>() }
                single { inert<SessionProperties>() }
            })
        }
        // Runs after startKoinPeya, so the graph already holds the singles above.
        PaymentUIDI.init(app)
    }

    @After
    fun tearDown() {
        PeyaGlobalContext.stop()
        stopKoin()
    }

    /**
     * As asserted, each check returns true for the accepted input despite its name.
     */
    @Test
    fun cardFieldsAreCheckedAsTheFormAsks() {
        val validator = PeyaGlobalContext.get().koin.get<CardValidator>()
        val nextYear = (Calendar.getInstance().get(Calendar.YEAR) + 1).toString()
        val lastYear = (Calendar.getInstance().get(Calendar.YEAR) - 1).toString()

        // Month 12 with next year's last two digits passes; last year or a month of 13 fails.
        assertTrue(validator.expirationDateError("12", nextYear.takeLast(2)))
        assertFalse(validator.expirationDateError("12", lastYear))
        assertFalse(validator.expirationDateError("13", nextYear))

        // Four digits pass for american_express and three do not, while three fail for visa.
        assertTrue(validator.securityCodeError("1234", "american_express"))
        assertFalse(validator.securityCodeError("123", "american_express"))
        assertTrue(validator.securityCodeError("123", "visa"))

        // Sixteen digits with spaces between the groups pass and eight digits fail.
        assertTrue(validator.cardNumberLengthIsInvalid("4111 1111 1111 1111"))
        assertFalse(validator.cardNumberLengthIsInvalid("4111 1111"))

        // The only option has type VISA, so "VISA" returns true and "mastercard" returns false.
        val visaOnly = PaymentMethod().apply { options = listOf(Gson().fromJson("""{"name":"Visa credito","type":"VISA"}""", PaymentMethodOption::class.java)) }
        assertTrue(validator.cardIsNotSupported(visaOnly, "VISA"))
        assertFalse(validator.cardIsNotSupported(visaOnly, "mastercard"))
    }

    @Test
    fun theCardsBrandStaysLitAndTheOtherOptionsFade() {
        val app = RuntimeEnvironment.getApplication()
        // Both images start with a false flag; fadeInSelectedOption then gets an option whose
        // image matches the first entry.
        val adapter = PaymentOptionsAdapter(ImageLoader(app), listOf("visa.png" to false, "amex.png" to false))
        val visa = Gson().fromJson("""{"name":"visa","image":"visa.png"}""", PaymentMethodOption::class.java)
        adapter.fadeInSelectedOption(visa, true)

        // Each row's layout binds through the payment ui module's binding mapper.
        val parent = RecyclerView(app).apply { layoutManager = androidx.recyclerview.widget.LinearLayoutManager(app) }
        // Each position gets a fresh holder of view type 0 inside a RecyclerView that has a layout
        // manager, and is bound before its image's alpha is read.
        val alphas = (0 until adapter.itemCount).map { position ->
            adapter.onCreateViewHolder(parent, 0).also { adapter.onBindViewHolder(it, position) }
                .itemView.findViewById<android.view.View>(R.id.payment_option_image).alpha
        }
        // The matching option stays at full alpha and the other fades to 0.3.
        assertEquals(listOf(1f, .3f), alphas)
    }
}
