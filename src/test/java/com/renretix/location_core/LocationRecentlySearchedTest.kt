/*
 * Gets the recently searched address repository from Koin after ModelsDI and LocationCoreDI are
 * initialized, so the repository uses its real storage. The test saves four addresses and checks
 * that only the three newest remain, newest first. It then saves a repeat and checks that the
 * repeat moves to the front. Finally, a search written in capitals with no accent finds the
 * accented street.
 */
package com.renretix.location_core

import com.renretix.di.context.PeyaGlobalContext
import com.renretix.location_core.businesslogic.entities.RecentlySearchedAddress
import com.renretix.location_core.di.LocationCoreDI
import com.renretix.location_core.services.repositories.RecentlySearchedAddressRepository
import com.renretix.location_core.utils.wrappers.Result
import com.renretix.models.koin.ModelsDI
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The recently searched addresses, through LocationCoreDI's wiring down to the stored file: the
 * three newest are kept, newest first, a repeated search moves to the front, and a search matches
 * street and door whatever the accents or case.
 */
@RunWith(RobolectricTestRunner::class)
class LocationRecentlySearchedTest {

    /**
     * The repository resolved from the freshly started graph in setUp.
     */
    private lateinit var repository: RecentlySearchedAddressRepository

    @Before
    fun setUp() {
        // The global context and Koin are stopped so that the two DI inits below can start a clean
        // graph.
        PeyaGlobalContext.stop()
        stopKoin()
        val app = RuntimeEnvironment.getApplication()
        ModelsDI.init(app)
        LocationCoreDI.init(app)
        // Requires LocationCoreDI to have been initialized first, so the repository is bound in
        // the global context.
        repository = PeyaGlobalContext.get().koin.get()
    }

    @After
    fun tearDown() {
        PeyaGlobalContext.stop()
        stopKoin()
    }

    /**
     * Each address differs only by street and latitude. The door is always "1" and the longitude
     * is always -56.0.
     */
    private fun address(street: String, lat: Double) = RecentlySearchedAddress(street = street, door = "1", latitude = lat, longitude = -56.0)

    /**
     * Anything other than Result.Success fails the cast, which fails the test.
     */
    private fun streets(result: Result<List<RecentlySearchedAddress>>) =
        (result as Result.Success).value.map { it.street }

    @Test
    fun keepsTheThreeNewestAndMovesARepeatToTheFront() = runBlocking {
        repository.save(address("Rivera", -34.1))
        repository.save(address("Colonia", -34.2))
        repository.save(address("Mercedes", -34.3))
        repository.save(address("Paysandú", -34.4))
        // The fourth save pushes out the oldest address, Rivera. The remaining three are listed
        // newest first.
        assertEquals(listOf("Paysandú", "Mercedes", "Colonia"), streets(repository.getList()))

        repository.save(address("Colonia", -34.2))
        // Saving Colonia again moves it to the front without adding a second copy, so the list
        // stays at three.
        assertEquals(listOf("Colonia", "Paysandú", "Mercedes"), streets(repository.getList()))
        // The query "PAYSANDU", in capitals and without the accent, matches only "Paysandú".
        assertEquals(listOf("Paysandú"), streets(repository.search("PAYSANDU")))
    }
}
