package com.renretix.my_account.core.service

/**
 * Tells whether a feature flag of the account screens is on.
 */
interface FeatureFlagService {
    suspend fun isEnabled(flag: String): Boolean
}
