package com.renretix.plus

import com.renretix.R
import android.app.Activity
import android.widget.Button
import android.widget.TextView
import com.renretix.baseui.deprecated.navigation.NavigationCommandI
import com.renretix.di.ext.getKoin
import com.renretix.plus.view.activities.PlusStatusActivity
import com.renretix.plus.view.activities.PlusSubscribeActivity
import com.renretix.wallet.RewardsScreens
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Plus as the side menu opens it: the user's status, and subscribing from it, under the app's start. */
class PlusScreensTest : RewardsScreens(
    listOf(
        "/subscriptions" to """{"subscribed":false,"subscriptions":[]}""",
        "plus/plans" to """[{"id":3,"currentConfig":{"monthlyFee":4.5}}]"""
    )
) {

    @Test
    fun thePlusStatusTellsAUserWithoutPlusSo() {
        source.getKoin().get<NavigationCommandI>().gotoPlusStatusActivity(source, "menu")
        val status = Robolectric.buildActivity(PlusStatusActivity::class.java, next(source)).setup().get()
        assertTrue(shows(status, status.getString(R.string.plus_status_not_subscribed)))
        assertTrue(server.asked("plus/users/42/subscriptions"))
    }

    @Test
    fun aUserSubscribesToPlusFromItsStatus() {
        source.getKoin().get<NavigationCommandI>().gotoPlusStatusActivity(source, "menu")
        val status = Robolectric.buildActivity(PlusStatusActivity::class.java, next(source)).setup().get()
        assertTrue(shows(status, status.getString(R.string.plus_status_not_subscribed)))
        status.findViewById<Button>(R.id.plusStatusSubscribe).performClick()
        val subscribe = Robolectric.buildActivity(PlusSubscribeActivity::class.java, next(status)).setup().get()
        assertTrue(shows(subscribe, "4.50"))
        subscribe.findViewById<Button>(R.id.plusSubscribeButton).performClick()
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        com.renretix.activities.LocalBackend.waitFor { subscribe.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(subscribe).resultCode)
        val posted = server.requests.single { it.method == "POST" && it.url.encodedPath.endsWith("plus/subscriptions") }
        // the plan shown, the user and the country the plans were asked for
        assertEquals("""{"planId":3,"userId":42,"countryId":1}""", Buffer().also { posted.body!!.writeTo(it) }.readUtf8())
    }
}
