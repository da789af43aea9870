package com.renretix.models.tracking

import java.io.Serializable

/**
 * The campaign (UTM) values as older app versions stored them; Preferences converts a stored one
 * into the routing module's GTMTracking.
 */
data class GTMTracking(
    val utm_source: String? = null,
    val utm_campaign: String? = null,
    val utm_medium: String? = null
) : Serializable
