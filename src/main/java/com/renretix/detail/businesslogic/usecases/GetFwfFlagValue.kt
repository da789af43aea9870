package com.renretix.detail.businesslogic.usecases

import com.renretix.detail.businesslogic.manager.interfaces.GenericFwfManager

/**
 * The value of a feature flag, asked again of the flag service when refresh is true.
 */
class GetFwfFlagValue(
    private val fwfManager: GenericFwfManager
) {
    suspend operator fun invoke(flagName: String, refresh: Boolean = false): Boolean = fwfManager.getFlagValue(flagName, refresh)
}
