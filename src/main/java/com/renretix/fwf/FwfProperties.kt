/*
 * Declares read-only settings: an SDK token, API version, database URL and token, user
 * credentials, default region and two mode switches.
 */
package com.renretix.fwf

interface FwfProperties {

    val fwfToken: String

    val apiVersion: String

    val databaseUrl: String

    val databaseToken: String

    val userEmail: String

    val userPassword: String

    val defaultRegion: String

    val isOfflineMode: Boolean

    val isDynamicRegionEnabled: Boolean
}
