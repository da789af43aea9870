/*
 * Each test builds an OrdersAppStart, whose backend tearDown uninstalls, and asks its CourierFlows
 * to open the courier form from its home activity. When the user is logged in, the test builds the
 * form from the intent the home started for result and calls the WebView's client directly with
 * page URLs. When the user is logged out, it checks that no activity started and that the latest
 * dialog is a CourierDialog.
 */
package com.renretix.courier

import android.app.Activity
import android.webkit.WebView
import com.renretix.activities.DeviceStartRunner
import com.renretix.activities.RenreTix
import com.renretix.commons.flows.courier.CourierFlows
import com.renretix.courier.view.activities.CourierWebFormActivity
import com.renretix.courier.view.customviews.CourierDialog
import com.renretix.orderstatus.OrdersAppStart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The courier web form under the app's start: its order-created page closes it with RESULT_OK, its other pages
 * load; a logged-out user is asked to log in instead of getting the form.
 */
@RunWith(DeviceStartRunner::class)
@Config(application = RenreTix::class)
class OrdersCourierFormTest {

    /**
     * Each test sets this before anything else, because tearDown reads its backend.
     */
    private lateinit var start: OrdersAppStart

    @After
    fun tearDown() = start.backend.uninstall()

    @Test
    fun theFormClosesWithOkOnceTheOrderIsCreated() {
        start = OrdersAppStart()
        start.get<CourierFlows>().goToCourierWebForm(start.home, true)
        // The form is started for a result from the home activity, and this intent is what the
        // form is built with.
        val intent = shadowOf(start.home).nextStartedActivityForResult.intent
        val form = Robolectric.buildActivity(CourierWebFormActivity::class.java, intent).setup().get()
        val webView = form.findViewById<WebView>(R.id.courierWebView)
        val client = shadowOf(webView).webViewClient
        // false lets the WebView load any page other than order-created, and the form stays open.
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://m.example/courier/step2"))
        assertFalse(form.isFinishing)
        // true means the client handles the order-created page itself by finishing the form with
        // RESULT_OK.
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://m.example/courier/order-created?id=9"))
        assertTrue(form.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(form).resultCode)
    }

    @Test
    fun aLoggedOutUserIsAskedToLogInAndNoFormOpens() {
        start = OrdersAppStart(loggedIn = false)
        start.get<CourierFlows>().goToCourierWebForm(start.home, true)
        assertNull(shadowOf(start.home).nextStartedActivity)
        assertTrue(ShadowDialog.getLatestDialog() is CourierDialog)
    }
}
