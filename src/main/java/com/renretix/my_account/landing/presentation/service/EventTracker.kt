/*
 * Receives the landing's analytics events, which GTMTracker sends on.
 */
package com.renretix.my_account.landing.presentation.service

interface EventTracker {
    fun trackMyAccountLoaded(userId: Long?)
}
