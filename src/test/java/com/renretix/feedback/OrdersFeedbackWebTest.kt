package com.renretix.feedback

import android.net.Uri
import android.webkit.WebView
import com.renretix.R
import com.renretix.activities.DeviceStartRunner
import com.renretix.activities.RenreTix
import com.renretix.commons.flows.feedback.FeedbackFlows
import com.renretix.feedback.view.activities.FeedbackWebActivity
import com.renretix.orderstatus.OrdersAppStart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The feedback web form under the app's start: a logged-out user gets no form; a logged-in one gets the page asked with the data given. */
@RunWith(DeviceStartRunner::class)
@Config(application = RenreTix::class)
class OrdersFeedbackWebTest {

    private lateinit var start: OrdersAppStart

    @After
    fun tearDown() = start.backend.uninstall()

    @Test
    fun aLoggedOutUserGetsNoForm() {
        start = OrdersAppStart(loggedIn = false)
        start.get<FeedbackFlows>().goToFeedbackWebReview(start.home, hashMapOf("orderId" to "77"), false)
        assertNull(shadowOf(start.home).nextStartedActivity)
    }

    @Test
    fun theFormGetsEachValueAsGiven() {
        start = OrdersAppStart()
        start.get<FeedbackFlows>().goToFeedbackWebReview(start.home, hashMapOf("orderId" to "77", "dish" to "Fish & chips"), false)
        val screen = Robolectric.buildActivity(FeedbackWebActivity::class.java, shadowOf(start.home).nextStartedActivityForResult.intent).setup().get()
        // the page is asked with the order and the dish as they were given
        val page = Uri.parse(shadowOf(screen.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        assertEquals(listOf("77", "Fish & chips"), listOf("orderId", "dish").map { page.getQueryParameter(it) })
    }
}
