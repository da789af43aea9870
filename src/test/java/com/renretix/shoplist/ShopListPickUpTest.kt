/*
 * Runs PickUpRepository over a fake API, a proxy location and one PickUpLocalDataSourceImpl. That
 * local instance is shared with the current-point source, so the test can read what the repository
 * stored. The fake API always returns two shops, one with coordinates and one with an empty
 * coordinate string, and logs the country and point of each search. The second test checks that a
 * deep-link coordinate overrides the location until clean() runs, and that clean also drops the
 * stored distances.
 */
package com.renretix.shoplist

import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.response.Response
import com.renretix.models.shop.dto.Point
import com.renretix.shoplist.businesslogic.entities.pickup.Coordinate
import com.renretix.shoplist.services.client.PickUpApiClient
import com.renretix.shoplist.services.datasource.pickup.impl.CurrentPointDataSourceImpl
import com.renretix.shoplist.services.datasource.pickup.impl.PickUpLocalDataSourceImpl
import com.renretix.shoplist.services.datasource.pickup.impl.PickUpRemoteDataSourceImpl
import com.renretix.shoplist.services.dtos.pickup.DataItem
import com.renretix.shoplist.services.dtos.pickup.Distance
import com.renretix.shoplist.services.dtos.pickup.DistanceByPoint
import com.renretix.shoplist.services.dtos.pickup.Duration
import com.renretix.shoplist.services.dtos.pickup.Info
import com.renretix.shoplist.services.dtos.pickup.PickupDistance
import com.renretix.shoplist.services.repositories.PickUpRepository
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/**
 * Loading the pick-up partners: searched around the user's location (or the point a deep link
 * set), shops without a real position left out, and each shop's distance kept for the shop screen.
 */
class ShopListPickUpTest {

    /**
     * Records each partner search as country@point so the tests can check which point was used.
     */
    private class FakeApi : PickUpApiClient {
        val points = mutableListOf<String>()
        /**
         * Always returns null.
         */
        override suspend fun getDistanceByPoint(partnerId: Long, point: Point, partnerPoint: Point, businessType: String): Response<DistanceByPoint>? = null

        override suspend fun getPartnerByDistance(countryId: Long, point: Point, businessType: String, offset: Int, max: Int?): Response<PickupDistance>? {
            points += "$countryId@${point.queryParam}"
            // Shop 7 has a parseable position at 300 m; shop 8 has an empty coordinates string and
            // is expected to be left out.
            return Response.Success(
                PickupDistance(
                    total = 2, count = 2,
                    data = listOf(item(7, "-34.9,-56.1", "300 m", 300), item(8, "", "1 km", 1000)),
                )
            )
        }

        /**
         * Every item shares the same duration; only the position, the distance and the id differ.
         */
        private fun item(id: Long, coordinates: String, text: String, value: Int) =
            DataItem(Duration("5 min", 300), Distance(text, value), Info(coordinates = coordinates, name = "Shop $id", id = id))
    }

    /**
     * A location at -34.6, -58.4 in country 3; every other method returns null.
     */
    private val location = Proxy.newProxyInstance(
        LocationDataRepository::class.java.classLoader, arrayOf(LocationDataRepository::class.java)
    ) { _, method, _ ->
        when (method.name) {
            "getCurrentLatitude" -> -34.6
            "getCurrentLongitude" -> -58.4
            "getCountryId" -> 3L
            else -> null
        }
    } as LocationDataRepository

    private val api = FakeApi()
    private val local = PickUpLocalDataSourceImpl()
    /**
     * The same local instance goes to the current-point source and to the repository, and the
     * tests read distances from it directly.
     */
    private val repository = PickUpRepository(CurrentPointDataSourceImpl(local, location), PickUpRemoteDataSourceImpl(api), local)

    @Test
    fun partnersAreSearchedAroundTheUserAndShopsWithoutPositionAreLeftOut() = runBlocking {
        // Offset 0 and max 20 are passed through; the fake ignores both.
        val result = repository.getPartners("groceries", 0, 20)!!

        // One search, with country 3 and the location's point written as latitude then longitude,
        // joined by a comma.
        assertEquals(listOf("3@-34.6,-58.4"), api.points)
        assertEquals(listOf(7L), result.shops.map { it.id })
        // The string -34.9,-56.1 is parsed into latitude -34.9 and longitude -56.1.
        assertEquals(Coordinate(-34.9, -56.1), result.shops[0].coordinate)
        // Distances are kept only for shops that were kept: 7 has its 300, and 8 has none.
        assertEquals(300, local.getDistance(7)?.value)
        assertNull(local.getDistance(8))
    }

    @Test
    fun aDeepLinkPointReplacesTheUsersLocationUntilCleaned() = runBlocking {
        repository.setDeepLinkCoordinate(Coordinate(-33.4, -70.6))
        assertEquals(Coordinate(-33.4, -70.6), repository.getCurrentPoint())

        repository.getPartners("groceries", 0, 20)
        // clean runs after the search, so it must both restore the device location and drop the
        // distance just stored for shop 7.
        repository.clean()

        // The search used the deep-link point, not the device location.
        assertEquals(listOf("3@-33.4,-70.6"), api.points)
        assertEquals(Coordinate(-34.6, -58.4), repository.getCurrentPoint())
        assertNull(local.getDistance(7))
    }
}
