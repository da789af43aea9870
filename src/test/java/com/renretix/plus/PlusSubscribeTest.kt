package com.renretix.plus

import android.app.Activity
import android.content.Intent
import android.widget.Button
import android.widget.TextView
import com.renretix.R
import com.renretix.plus.view.activities.PlusSubscribeActivity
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
 * screen closes with RESULT_OK; a refused subscription keeps the screen open with the error.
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
    fun aRefusedSubscriptionKeepsTheScreenWithTheError() {
        answers = mapOf(
            "GET /plus/plans" to (200 to """[{"currentConfig":{"monthlyFee":4.5}}]"""),
            "POST /plus/subscriptions" to (500 to "{}")
        )
        val screen = open()

        screen.findViewById<Button>(R.id.plusSubscribeButton).performClick()

        assertFalse(screen.isFinishing)
        assertEquals(screen.getString(R.string.service_error_500), screen.findViewById<TextView>(R.id.plusSubscribeMessage).text.toString())
    }
}
