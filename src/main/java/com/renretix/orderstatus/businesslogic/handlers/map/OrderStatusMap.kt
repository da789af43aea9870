/*
 * Keeps a Drawn record for each way point and each courier: its position, its two icons and the
 * marker now on the map, so any of them can be redrawn. drawWayPoints replaces all way points, and
 * animateCouriers updates couriers by id. Both then call frameOnce, which moves the camera only on
 * the first call that finds a position. setEnable redraws every record with the icon for the new
 * state. Set the ready callback before the first draw, or its single notification is missed.
 */
package com.renretix.orderstatus.businesslogic.handlers.map

import com.renretix.commons.location.maps.ModelsFactory
import com.renretix.commons.location.maps.PeyaMap
import com.renretix.commons.location.maps.model.LatLng
import com.renretix.commons.location.maps.model.Marker
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.di.core.inject
import com.renretix.orderstatus.extensions.orderByDate
import com.renretix.orderstatus.services.dtos.Courier
import com.renretix.orderstatus.services.dtos.WayPoint
import android.graphics.Bitmap

/**
 * The live map of an order: the shop and drop-off markers, and each courier's marker at its latest
 * location. While the map is disabled (no connection) the markers show their grey icons. The first
 * time there is something to show, the camera frames every marker and the screen is told the map is
 * ready.
 */
class OrderStatusMap(private val map: PeyaMap) : PeyaKoinComponent {

    private val modelsFactory: ModelsFactory by inject()

    /**
     * marker is null until draw adds one. draw removes the old marker first, so each record owns
     * at most one marker.
     */
    private class Drawn(val position: LatLng, val icon: Bitmap?, val greyIcon: Bitmap?, var marker: Marker?)

    private val wayPointMarkers = mutableListOf<Drawn>()
    private val courierMarkers = mutableMapOf<Long, Drawn>()
    private var enabled = true
    private var notifyMapReady: (() -> Unit)? = null
    private var framed = false

    fun setNotifyMapReady(notifyMapReady: () -> Unit) {
        this.notifyMapReady = notifyMapReady
    }

    fun setEnable(enabled: Boolean) {
        // Passing the same state does nothing, so repeated calls do not recreate markers.
        if (this.enabled == enabled) return
        this.enabled = enabled
        (wayPointMarkers + courierMarkers.values).forEach { draw(it) }
    }

    fun drawWayPoints(wayPoints: List<WayPoint>) {
        wayPointMarkers.forEach { it.marker?.remove() }
        wayPointMarkers.clear()
        wayPoints.forEach { wayPoint ->
            val location = wayPoint.location ?: return@forEach
            wayPointMarkers.add(
                Drawn(modelsFactory.newLatLng(location.latitude, location.longitude), wayPoint.iconBitMap, wayPoint.iconBitMapGreyScale, null)
                    .also { draw(it) }
            )
        }
        frameOnce()
    }

    /** Each courier's marker moves to its latest location; couriers no longer listed are taken off. */
    fun animateCouriers(couriers: List<Courier>) {
        val ids = couriers.map { it.id }.toSet()
        // Couriers missing from the new list lose both their marker and their record. For example,
        // if couriers 1 and 2 are held and 2 and 3 are given, courier 1 is removed.
        courierMarkers.keys.filter { it !in ids }.forEach { courierMarkers.remove(it)?.marker?.remove() }
        couriers.forEach { courier ->
            val last = courier.locations.orderByDate().lastOrNull() ?: return@forEach
            val position = modelsFactory.newLatLng(last.latitude, last.longitude)
            val drawn = courierMarkers[courier.id]
            // If the icon is the same bitmap instance, compared by identity, the marker is moved
            // in place. A different bitmap object replaces the marker so the new icon shows.
            if (drawn != null && drawn.icon === courier.iconBitMap) {
                drawn.marker?.position = position
                // The new record keeps the moved position, so a later setEnable redraws the marker
                // there.
                courierMarkers[courier.id] = Drawn(position, drawn.icon, drawn.greyIcon, drawn.marker)
            } else {
                drawn?.marker?.remove()
                courierMarkers[courier.id] = Drawn(position, courier.iconBitMap, courier.iconBitMapGreyScale, null).also { draw(it) }
            }
        }
        frameOnce()
    }

    private fun draw(drawn: Drawn) {
        drawn.marker?.remove()
        // When disabled, the normal icon is used if there is no grey one.
        val icon = if (enabled) drawn.icon else drawn.greyIcon ?: drawn.icon
        drawn.marker = map.addMarker(
            modelsFactory.newMarkerOptions()
                .position(drawn.position)
                .icon(icon?.let { modelsFactory.newBitmapDescriptorFactory().fromBitmap(it) })
        )
    }

    private fun frameOnce() {
        val all = wayPointMarkers.map { it.position } + courierMarkers.values.map { it.position }
        // framed makes this run once. An empty call leaves framed unset, so a later call can still
        // frame.
        if (framed || all.isEmpty()) return
        framed = true
        val bounds = modelsFactory.newLatLngBoundsBuilder().apply { all.forEach { include(it) } }.build()
        map.moveCamera(modelsFactory.newCameraUpdateFactory().newLatLngBounds(bounds, MAP_PADDING))
        notifyMapReady?.invoke()
    }

    private companion object {
        const val MAP_PADDING = 120
    }
}
