package com.renretix.activities

import org.robolectric.RuntimeEnvironment
import com.renretix.access.splash.SplashActivity
import com.renretix.di.ext.getKoin
import com.renretix.handlers.AdjustInitialization
import com.renretix.handlers.AdjustInitializationImpl
import com.renretix.models.location.repositories.LocationChangeNotifier
import com.renretix.models.models.Session
import com.renretix.utils.Preferences
import com.renretix.shoplist.ui.activity.LauncherActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The app starts as a user starts it: the Application the manifest names (RenreTix: Koin with every part's
 * modules, then the Dagger wrapper), the launcher screen (the splash, which runs the app init) and then the home.
 * The services' calls are answered on this machine by an interceptor on the app's own HTTP clients.
 */
@RunWith(DeviceStartRunner::class)
@Config(application = RenreTix::class)
class AppStartTest {

    private var server = LocalBackend(listOf("init" to INIT))

    @After
    fun tearDown() {
        forgetLastAddress()
        server.uninstall()
    }

    @Test
    fun theAppStartsFromItsApplicationThroughTheSplashToTheHome() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is RenreTix)
        assertEquals(RenreTix::class.java.name, app.packageManager.getApplicationInfo(app.packageName, 0).className)
        assertTrue((app as RenreTix).daggerWrapper.uiComponent != null)
        assertTrue(app.getKoin().get<AdjustInitialization>() is AdjustInitializationImpl)
        server.install(app)

        rememberLastAddress(app)

        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, launch.component!!.className)

        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        // the splash runs the app init: the init call, then the initial data of the stored country, then the location
        // (the address used last) and opens the home
        LocalBackend.waitFor { server.requests.any { it.url.encodedPath.endsWith("/initialData") } }
        assertEquals("POST", server.requests.first().method)
        assertTrue(server.requests.first().url.encodedPath.endsWith("/appInit"))
        assertTrue(server.requests.any { it.url.encodedPath.endsWith("/initialData") })
        LocalBackend.waitFor { shadowOf(splash).peekNextStartedActivity() != null }
        val home = shadowOf(splash).nextStartedActivity
        assertEquals(LauncherActivity::class.java.name, home.component!!.className)
        LocalBackend.waitFor { splash.isFinishing }
        assertTrue(splash.isFinishing)
    }

    @Test
    fun aReturningSignedInUserIsLoggedInAndReachesTheHome() {
        val app = RuntimeEnvironment.getApplication()
        Preferences.userHash = "user-hash"
        server = LocalBackend(listOf("init" to INIT.replace("\"countries\"", "\"loginUserResult\":$USER,\"countries\""))).install(app)
        // the init answers with the user: the session is theirs, then the splash goes on to the home as for anyone
        val splash = startedSplash(app)
        assertEquals("user-hash", server.requests.first().url.queryParameter("userHash"))
        assertTrue(app.getKoin().get<Session>().isLogged)
        assertEquals(LauncherActivity::class.java.name, shadowOf(splash).nextStartedActivity?.component?.className)
    }

    @Test
    fun aCountryChangeSentBeforeTheStartStillLeadsHome() {
        val app = RuntimeEnvironment.getApplication()
        server.install(app)
        // the location changes' last event, which the splash's listener reads first, is a country change
        runBlocking { app.getKoin().get<LocationChangeNotifier>().notifyCountryChange() }
        val splash = startedSplash(app)
        assertEquals(LauncherActivity::class.java.name, shadowOf(splash).nextStartedActivity?.component?.className)
    }

    private companion object {
        const val INIT = """{"loginSystemResult":{"apiToken":"Bearer start-token"},"countries":[{"id":1,"name":"Uruguay","url":"uy"}]}"""
        /** The user as the init gives them, their settings included (the session takes each flag as set). */
        const val USER = """{"id":7,"hash":"user-hash","name":"Ana","lastName":"Perez","email":"ana@mail.example","receiveSMS":false,
            "facebookAutoShare":false,"receivesReviewReminder":true,"receivesNewsletter":true,"receivesPushNewsletter":true,
            "receivesPushReviewReminder":true,"receivesPushOrderConfirmation":true}"""
    }
}
