package com.renretix.feedback

import com.renretix.activities.DeviceStartRunner
import com.renretix.activities.RenreTix
import com.renretix.commons.flows.feedback.FeedbackFlows
import com.renretix.orderstatus.OrdersAppStart
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The feedback web form under the app's start: a logged-out user gets no form. */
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
}
