/*
 * Checks which versioning message VersioningManager picks from an app-init answer for this build
 * in Uruguay. setUp first starts the models' Koin graph and Preferences on the Robolectric
 * application, then reads LocationDataRepository from that graph, selects the country and builds
 * the manager on it. The tests write init answers as JSON through two helpers and parse them with
 * Gson, so each case states its messages and conditions the way the service would send them.
 */
package com.renretix.versioning

import com.google.gson.Gson
import com.renretix.di.context.PeyaGlobalContext
import com.renretix.di.java.PeyaKoinJavaComponent
import com.renretix.models.koin.ModelsDI
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.location.Country
import com.renretix.models.results.ApplicationInitResult
import com.renretix.servicecore.internal.localstorage.Preferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The start's version check: which message of the app init answer the splash shows for this build
 * (version 910) in the user's country.
 */
@RunWith(RobolectricTestRunner::class)
class BaseVersioningTest {

    /**
     * Replaced by setUp before every test.
     */
    private lateinit var manager: VersioningManager

    @Before
    fun setUp() {
        PeyaGlobalContext.stop()
        stopKoin()
        val app = RuntimeEnvironment.getApplication()
        // The graph and the preferences are started before the lookup below, which resolves
        // LocationDataRepository from the started graph.
        ModelsDI.init(app)
        Preferences.init(app)
        val location = PeyaKoinJavaComponent.get(LocationDataRepository::class.java)
        // The country code is UY, so a message limited to other countries does not apply.
        location.setSelectedCountry(Country(id = 3, code = "UY", name = "Uruguay"))
        manager = VersioningManager(location)
    }

    @After
    fun tearDown() {
        PeyaGlobalContext.stop()
        stopKoin()
    }

    /**
     * Builds one message's JSON. condition is spliced raw into the conditions array, so the caller
     * passes a whole JSON object. The other values are inserted without escaping, so they must not
     * contain quotes.
     */
    private fun message(type: String, title: String, condition: String, reinitCount: Int = 0) =
        """{"type":"$type","title":"$title","message":"m","reinitCount":$reinitCount,"buttons":[],"conditions":[$condition]}"""

    /**
     * Wraps the given messages in a "versioning" array and parses the result as an init answer.
     */
    private fun initResult(vararg messages: String): ApplicationInitResult =
        Gson().fromJson("""{"versioning":[${messages.joinToString(",")}]}""", ApplicationInitResult::class.java)

    @Test
    fun theMostUrgentMessageForThisVersionAndCountryIsShown() {
        // For build 910 in UY, "other country" is limited to AR and PY, and "other version" needs
        // 911. "info" matches 910 but has the plain message type, and the test expects the
        // force_update marked MINOR with include to be picked over it and over the update.
        val result = initResult(
            message("update", "update", """{"code":900,"condition":"MAJOR"}"""),
            message("force_update", "force", """{"code":910,"condition":"MINOR","include":true}"""),
            message("message", "info", """{"code":910,"condition":"EQUALS"}"""),
            message("force_update", "other country", """{"code":910,"condition":"EQUALS","countries":"AR,PY"}"""),
            message("force_update", "other version", """{"code":911,"condition":"EQUALS"}"""),
        )
        assertEquals("force", manager.hasVersioningToShow(result)?.title)
    }

    @Test
    fun noMessageAppliesWhenNoConditionMatches() {
        // 910 falls outside the range from 3 to 6, so no message applies. An answer with no
        // "versioning" key gives null as well.
        val result = initResult(message("update", "update", """{"code":3,"maxCode":6,"condition":"BETWEEN"}"""))
        assertNull(manager.hasVersioningToShow(result))
        assertNull(manager.hasVersioningToShow(Gson().fromJson("{}", ApplicationInitResult::class.java)))
    }

    @Test
    fun aReinitializeMessageStopsOnceTheAppWasReinitializedThatManyTimes() {
        val result = initResult(message("reinitialize", "reinit", """{"code":910,"condition":"EQUALS"}""", reinitCount = 1))
        assertEquals("reinit", manager.hasVersioningToShow(result)?.title)
        // A logout marked as a reinitialisation counts once, which reaches the message's
        // reinitCount of 1, so the message is no longer returned.
        Preferences.logout(reinitialize = true)
        assertNull(manager.hasVersioningToShow(result))
    }
}
