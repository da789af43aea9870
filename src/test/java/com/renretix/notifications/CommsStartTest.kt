/*
 * Starts the whole app under DeviceStartRunner, with RenreTix as its application and a
 * LocalBackend answering init and shopList from the canned JSON below. It then checks the push
 * token registration and an in-app message held back during the splash.
 */
package com.renretix.notifications

import android.preference.PreferenceManager
import com.appboy.models.IInAppMessage
import com.appboy.ui.inappmessage.AppboyInAppMessageManager
import com.renretix.activities.DeviceStartRunner
import com.renretix.activities.LocalBackend
import com.renretix.activities.RenreTix
import com.renretix.activities.forgetLastAddress
import com.renretix.activities.shownTexts
import com.renretix.activities.startedSplash
import com.renretix.shoplist.ui.activity.LauncherActivity
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Pushes and in-app messages under the app's start (RenreTix, the splash, the home), the services answered on this
 * machine.
 */
@RunWith(DeviceStartRunner::class)
@Config(application = RenreTix::class)
class CommsStartTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Set by start, so every test must call start before tearDown uninstalls it.
     */
    private lateinit var backend: LocalBackend

    @After
    fun tearDown() {
        // Both steps undo what start left behind, so the next test begins with no saved address
        // and no installed backend.
        forgetLastAddress()
        backend.uninstall()
    }

    /** The app started by a returning user: the splash, through the app init, has started the home. */
    private fun start() = LocalBackend(listOf("init" to INIT, "shopList" to SHOP_LIST)).install(app).let { backend = it; startedSplash(app) }

    @Test
    fun theStartRegistersThePushTokenForTheAppsVersion() {
        start()
        val preferences = PreferenceManager.getDefaultSharedPreferences(app)
        // waitFor polls until the key appears, since the registration need not be done when start
        // returns.
        LocalBackend.waitFor { preferences.contains("pref_registered_app_version") }
        assertEquals(910L, preferences.getLong("pref_registered_app_version", 0L))
    }

    @Test
    fun anInAppMessageHeldDuringTheStartShowsOnTheHome() {
        val splash = start()
        AppboyInAppMessageManager.getInstance().addInAppMessage(message("2x1 today"))
        // While the splash is in front, the message's text is not among the splash's shown texts.
        assertFalse("2x1 today" in shownTexts(splash.window.decorView))
        // The home is built from the intent the splash started, and the held message shows there.
        val home = Robolectric.buildActivity(LauncherActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        assertTrue("2x1 today" in shownTexts(home.window.decorView))
    }

    /**
     * The least an in-app message needs here: no extras, and a slide-up JSON carrying the text.
     */
    private fun message(text: String) = object : IInAppMessage {
        override fun getExtras(): Map<String, String> = emptyMap()
        override fun forJsonPut() = JSONObject().put("type", "SLIDEUP").put("message", text)
    }

    private companion object {
        const val INIT = """{"loginSystemResult":{"apiToken":"Bearer start-token"},"countries":[{"id":1,"name":"Uruguay","url":"uy"}]}"""
        const val SHOP_LIST = """{"listShops":[],"info":{"areaId":5,"flags":[]},"listNumberOfRestaurantsInvolvedInQuery":0}"""
    }
}
