/*
 * Checks the graph ModelsDI.init builds, resolving objects through PeyaKoinJavaComponent as Java
 * callers would. setUp stops any earlier context and starts the graph over the Robolectric
 * application; tearDown stops it. Each test changes state through one resolved object and reads it
 * through another. This shows that location data and user data live in state shared through the
 * graph.
 */
package com.renretix.models

import com.renretix.di.context.PeyaGlobalContext
import com.renretix.di.java.PeyaKoinJavaComponent
import com.renretix.models.enums.SearchType
import com.renretix.models.koin.ModelsDI
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.Session
import com.renretix.models.models.location.Address
import com.renretix.models.models.location.Country
import com.renretix.models.session.interfaces.UserDataRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The models' DI entry: repositories built over the shared singletons, as the app resolves them. */
@RunWith(RobolectricTestRunner::class)
class BaseModelsDITest {

    @Before
    fun setUp() {
        // Stopping both contexts first lets init start cleanly even if an earlier test left a
        // graph running.
        PeyaGlobalContext.stop()
        stopKoin()
        ModelsDI.init(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() {
        PeyaGlobalContext.stop()
        stopKoin()
    }

    @Test
    fun locationChosenThroughOneRepositoryIsSeenByAnother() {
        val first = PeyaKoinJavaComponent.get(LocationDataRepository::class.java)
        first.setSelectedCountry(Country(id = 3, code = "uy", name = "Uruguay"))
        first.homeAddress = Address().apply { setLatitude("-34.9"); setLongitude("-56.1") }
        first.lastSearchTpe = SearchType.SAVED_ADDRESS

        // The second lookup must see the first one's changes, so the two lookups share state.
        val second = PeyaKoinJavaComponent.get(LocationDataRepository::class.java)
        assertEquals("uy", second.countryCode)
        assertEquals(3L, second.countryId)
        // With SAVED_ADDRESS as the last search type, the point is the home address's latitude and
        // longitude joined by a comma.
        assertEquals("-34.9,-56.1", second.currentPoint)
        // The longitude string "-56.1" is read back as a number.
        assertEquals(-56.1, second.currentLongitude, 0.0001)
        assertTrue(second.hasPoint())
    }

    @Test
    fun pointFallsBackWhenTheChosenSourceIsMissing() {
        val repository = PeyaKoinJavaComponent.get(LocationDataRepository::class.java)
        // AREA is chosen without any area set, so the point has no source to read from.
        repository.lastSearchTpe = SearchType.AREA
        // The fallback point reads "0.0,0.0", and hasPoint reports false for it.
        assertEquals("0.0,0.0", repository.currentPoint)
        assertFalse(repository.hasPoint())
        assertEquals(0.0, repository.currentLatitude, 0.0)
    }

    @Test
    fun userDataFollowsTheSession() {
        val users = PeyaKoinJavaComponent.get(UserDataRepository::class.java)
        val session = PeyaKoinJavaComponent.get(Session::class.java)
        session.setUserId(7L)
        session.setUserHash("hash")
        // The user repository reads the id, hash and login state from the Session singleton, so
        // setting them on the session is enough.
        assertEquals(7L, users.getUserId())
        assertEquals(session.isLogged, users.getUserData().isLogged)
        assertEquals("hash", users.getUserData().userHash)
    }
}
