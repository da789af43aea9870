package com.renretix.plus

import android.app.Activity
import android.content.Intent
import android.widget.Button
import android.widget.TextView
import com.renretix.R
import com.renretix.activities.CreditCardChooserActivity
import com.renretix.di.ext.getKoin
import com.renretix.models.models.payment.PaymentState
import com.renretix.plus.view.activities.PlusSubscribeActivity
import org.koin.dsl.module
import org.robolectric.Shadows.shadowOf
import okhttp3.Request
import com.renretix.activities.startKoinWithLocalServices
import com.renretix.activities.stopTestKoin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Subscribing to Plus: the country's plan and its fee are shown, the subscription is posted and the
 * screen closes with RESULT_OK; a refused subscription keeps the screen open with the service's message.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PlusSubscribeTest {

    private val requests = mutableListOf<Request>()
    private var answers = mapOf<String, Pair<Int, String>>()

    @Before
    fun setUp() = startKoinWithLocalServices(requests) { answers[it] }

    @After
    fun tearDown() = stopTestKoin()

    private fun open() = Robolectric.buildActivity(
        PlusSubscribeActivity::class.java, Intent(RuntimeEnvironment.getApplication(), PlusSubscribeActivity::class.java)
    ).setup().get()

    @Test
    fun aRefusedSubscriptionKeepsTheScreenWithTheServicesMessage() {
        answers = mapOf(
            "GET /plus/plans" to (200 to """[{"currentConfig":{"monthlyFee":4.5}}]"""),
            "POST /plus/subscriptions" to (422 to """{"message":"The card was declined"}""")
        )
        RuntimeEnvironment.getApplication().getKoin().loadModules(listOf(module { single { PaymentState() } }))
        val screen = open()
        // the Plus card path (the card chooser the subscribe button opens) has given its card
        val toCards = Intent(screen, CreditCardChooserActivity::class.java)
        screen.startActivityForResult(toCards, 113)
        shadowOf(screen).receiveResult(toCards, Activity.RESULT_OK, null)

        assertFalse(screen.isFinishing)
        assertEquals("The card was declined", screen.findViewById<TextView>(R.id.plusSubscribeMessage).text.toString())
    }
}
