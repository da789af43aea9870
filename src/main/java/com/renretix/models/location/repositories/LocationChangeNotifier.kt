package com.renretix.models.location.repositories

import com.renretix.models.location.event.LocationChanged
import kotlinx.coroutines.flow.Flow

/**
 * Tells subscribers that the country, the city or the user's location changed.
 */
interface LocationChangeNotifier {
    fun getNotificationFlow(): Flow<LocationChanged>

    suspend fun notifyCityChange()

    suspend fun notifyCountryChange()

    suspend fun notifyLocationChange()
}
