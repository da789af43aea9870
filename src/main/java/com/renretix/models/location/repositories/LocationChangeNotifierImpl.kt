/*
 * Publishes location-change events to any number of collectors through one shared broadcast
 * channel. Each notify method sends a new event of its kind. getNotificationFlow gives each
 * collector its own subscription to that channel.
 */
package com.renretix.models.location.repositories

import com.renretix.models.location.event.LocationChanged
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow

@ExperimentalCoroutinesApi
@FlowPreview
class LocationChangeNotifierImpl : LocationChangeNotifier {
    /**
     * Conflated, so send does not wait for collectors, and a slow collector sees only the newest
     * event and skips any sent in between.
     */
    private val locationChangesChannel = BroadcastChannel<LocationChanged>(Channel.CONFLATED)

    @Suppress("DEPRECATION_ERROR")
    override fun getNotificationFlow(): Flow<LocationChanged> {
        return locationChangesChannel.asFlow()
    }

    override suspend fun notifyCityChange() {
        locationChangesChannel.send(LocationChanged.CityChanged())
    }

    override suspend fun notifyCountryChange() {
        locationChangesChannel.send(LocationChanged.CountryChanged())
    }

    override suspend fun notifyLocationChange() {
        locationChangesChannel.send(LocationChanged.UserLocationChanged())
    }
}
