/*
 * Stores the Google client id; inMemoryDatabase returns false unless overridden.
 */
package com.renretix.tracking.internal

interface TrackingProperties {
    val googleClientId: String

    fun inMemoryDatabase() = false

    fun saveGoogleClientId(googleClientId: String)
}
