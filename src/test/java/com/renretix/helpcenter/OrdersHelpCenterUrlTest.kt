package com.renretix.helpcenter

import android.view.View
import com.renretix.activities.DeviceStartRunner
import com.renretix.activities.LocalBackend
import com.renretix.activities.RenreTix
import com.renretix.commons.flows.helpcenter.HelpCenterFlows
import com.renretix.helpcenter.view.activities.helpcenter.HelpCenterWebActivity
import com.renretix.orderstatus.OrdersAppStart
import okhttp3.HttpUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Getting help, under the app's start: the help page's address is asked of the help-center service with the
 * user's brand, id, order and country; without an order none is sent, and a failed call leaves the screen on its
 * error view.
 */
@RunWith(DeviceStartRunner::class)
@Config(application = RenreTix::class)
class OrdersHelpCenterUrlTest {

    private lateinit var start: OrdersAppStart

    @After
    fun tearDown() = start.backend.uninstall()

    /** The help screen opened by the flow for [orderId]; the address it asked for. */
    private fun openHelp(orderId: Long): Pair<HelpCenterWebActivity, HttpUrl> {
        start.get<HelpCenterFlows>().goToHelpCenter(start.home, orderId, "order_status")
        val screen = Robolectric.buildActivity(HelpCenterWebActivity::class.java, shadowOf(start.home).nextStartedActivity).setup().get()
        LocalBackend.waitFor { start.backend.asked("helpcenter/url") }
        return screen to start.backend.requests.first { it.url.encodedPath.endsWith("helpcenter/url") }.url
    }

    @Test
    fun theHelpPageIsAskedForTheUsersOrderAndCountry() {
        start = OrdersAppStart("helpcenter/url" to """{"url":"https://help.example/orders/77"}""")
        val (_, url) = openHelp(77L)
        // the build is the "domi" flavor
        assertEquals(listOf("Domicilios", "7", "77", "UY", "true"), listOf("brand", "userId", "orderId", "country", "guest").map { url.queryParameter(it) })
    }

    @Test
    fun aFailedCallWithoutAnOrderLeavesTheErrorView() {
        start = OrdersAppStart("helpcenter/url" to "{}", codes = mapOf("helpcenter/url" to 500))
        val (screen, url) = openHelp(0L)
        LocalBackend.waitFor { screen.findViewById<View>(R.id.helpCenterWebView).visibility == View.GONE }
        assertNull(url.queryParameter("orderId"))
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.helpCenterErrorView).visibility)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.helpCenterWebView).visibility)
    }
}
