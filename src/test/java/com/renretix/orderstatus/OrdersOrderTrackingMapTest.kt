package com.renretix.orderstatus

import android.view.ViewGroup
import com.renretix.activities.DeviceStartRunner
import com.renretix.activities.LocalBackend
import com.renretix.activities.RenreTix
import com.renretix.commons.flows.orderstatus.OrderStatusFlows
import com.renretix.commons.location.maps.MapViewWrapper
import com.renretix.commons.location.maps.MapViewWrapperHelper
import com.renretix.commons.location.maps.OnMapReadyCallback
import com.renretix.commons.location.maps.PeyaMap
import com.renretix.di.ext.getKoin
import com.renretix.orderstatus.view.activities.OrderTrackingMapActivity
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The live map under the app's start: once its map is ready, the screen asks where the order's rider is. */
@RunWith(DeviceStartRunner::class)
@Config(application = RenreTix::class)
class OrdersOrderTrackingMapTest {

    private lateinit var start: OrdersAppStart

    @After
    fun tearDown() = start.backend.uninstall()

    /** The maps SDK's side (it needs the device's Google Play services): does nothing, answers false. */
    private inline fun <reified T> sdk(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> if (m.returnType == java.lang.Boolean.TYPE) false else null } as T

    @Test
    fun onceTheMapIsReadyTheOrdersRiderIsAskedFor() {
        start = OrdersAppStart("orders/77/tracking" to """{"orderId":77}""")
        // the map view, its map ready as soon as it is asked for
        start.app.getKoin().loadModules(listOf(module(override = true) {
            single<MapViewWrapperHelper> {
                object : MapViewWrapperHelper {
                    override fun addMapview(container: ViewGroup): MapViewWrapper = object : MapViewWrapper by sdk<MapViewWrapper>() {
                        override fun getMapAsync(callback: OnMapReadyCallback) = callback.onMapReady(sdk<PeyaMap>())
                    }
                }
            }
        }))
        start.get<OrderStatusFlows>().gotoOrderTrackingMap(start.home, 77L, "Pizza Uno")
        Robolectric.buildActivity(OrderTrackingMapActivity::class.java, shadowOf(start.home).nextStartedActivity).setup()
        LocalBackend.waitFor { start.backend.asked("orders/77/tracking") }
        assertTrue(start.backend.asked("orders/77/tracking"))
    }
}
