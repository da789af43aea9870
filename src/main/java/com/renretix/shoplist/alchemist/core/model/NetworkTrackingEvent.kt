/*
 * Gson model of one tracking event; the raw trigger string stays private and is mapped to a
 * TrackingTrigger each time it is read.
 */
package com.renretix.shoplist.alchemist.core.model

import com.google.gson.annotations.SerializedName
import com.renretix.shoplist.alchemist.core.component.data.TrackingEvent

data class NetworkTrackingEvent(
    @SerializedName("id")
    override val id: String,

    @SerializedName("properties")
    override val properties: Map<String, String> = mutableMapOf(),

    @SerializedName("trigger")
    private val _trigger: String
) : TrackingEvent {

    /**
     * Case is ignored by the lookup, and an unknown string yields NONE instead of failing.
     */
    override val trigger: TrackingTrigger
        get() = TrackingTrigger.findTrackingTrigger(_trigger)
}
