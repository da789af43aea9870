package com.renretix.orderstatus.utils.helper

import com.renretix.orderstatus.services.dtos.Courier
import com.renretix.orderstatus.services.dtos.WayPoint

/**
 * The live map's connection: the notes shown while the rider's location can't be fetched, a retry
 * asked from the note, and the map content once it arrives.
 */
abstract class OrderStatusConnectionState {
    object InitOrderStatusMap : OrderStatusConnectionState()
    data class ShowLookForConnectionNote(val connectionMessage: String) : OrderStatusConnectionState()
    data class ShowNoConnectionNote(val connectionMessage: String) : OrderStatusConnectionState()
    object RetryRequestFromNote : OrderStatusConnectionState()
    data class ShowMapContent(val wayPoints: List<WayPoint>, val couriers: List<Courier>) : OrderStatusConnectionState()
    data class InitOrderTrackingFailed(val errorMessage: String) : OrderStatusConnectionState()
}
