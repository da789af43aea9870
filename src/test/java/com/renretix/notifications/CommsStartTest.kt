package com.renretix.notifications

import android.content.Context
import com.renretix.activities.DeviceStartRunner
import com.renretix.activities.LocalBackend
import com.renretix.activities.RenreTix
import com.renretix.activities.forgetLastAddress
import com.renretix.activities.startedSplash
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Pushes under the app's start (RenreTix, the splash, the home), the services answered on this
 * machine.
 */
@RunWith(DeviceStartRunner::class)
@Config(application = RenreTix::class)
class CommsStartTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var backend: LocalBackend

    @After
    fun tearDown() {
        forgetLastAddress()
        backend.uninstall()
    }

    /** The app started by a returning user: the splash, through the app init, has started the home. */
    private fun start() = LocalBackend(listOf("init" to INIT, "shopList" to SHOP_LIST)).install(app).let { backend = it; startedSplash(app) }

    @Test
    fun theStartRegistersThePushTokenForTheAppsVersion() {
        start()
        val preferences = app.getSharedPreferences("peya_preferences", Context.MODE_PRIVATE)
        LocalBackend.waitFor { preferences.contains("pref_registered_app_version") }
        assertEquals(910L, preferences.getLong("pref_registered_app_version", 0L))
    }

    private companion object {
        const val INIT = """{"loginSystemResult":{"apiToken":"Bearer start-token"},"countries":[{"id":1,"name":"Uruguay","url":"uy"}]}"""
        const val SHOP_LIST = """{"listShops":[],"info":{"areaId":5,"flags":[]},"listNumberOfRestaurantsInvolvedInQuery":0}"""
    }
}
