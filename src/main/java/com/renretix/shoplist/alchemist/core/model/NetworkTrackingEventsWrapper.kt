/*
 * Gson model holding the list of tracking events found under the JSON key "events".
 */
package com.renretix.shoplist.alchemist.core.model

import com.google.gson.annotations.SerializedName
import com.renretix.shoplist.alchemist.core.component.data.TrackingEventsWrapper

data class NetworkTrackingEventsWrapper(
    @SerializedName("events")
    override val events: List<NetworkTrackingEvent>
) : TrackingEventsWrapper
