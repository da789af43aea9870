/*
 * Picks which versioning message, if any, should be shown after application init.
 * hasVersioningToShow walks the init result's versioning list once and keeps one candidate,
 * running three checks in turn on each entry: a priority comparison against the current candidate,
 * the entry's own apply test against this build's version code and the device country code, and a
 * cap on stored reinitialization counts.
 */
package com.renretix.versioning

import com.renretix.BuildConfig
import com.renretix.models.enums.VersioningEnums
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.versioning.Versioning
import com.renretix.models.results.ApplicationInitResult
import com.renretix.servicecore.internal.localstorage.Preferences

class VersioningManager(private val locationDataRepository: LocationDataRepository) {

    fun hasVersioningToShow(result: ApplicationInitResult): Versioning? {
        val versionResetCount = Preferences.getVersionReinitcount()
        var applyMessageVersion: Versioning? = null
        for (version in result.versioning ?: listOf()) {
            // Checks run in order and short-circuit, so apply and the reset check only run for
            // entries that pass the priority test. With the <= comparison, an entry whose priority
            // value equals the current candidate's replaces it, so among equals the last one in
            // the list wins.
            if (proceedChecking(version, applyMessageVersion) &&
                applyToVersion(version) &&
                checkResetVersion(version, versionResetCount)
            ) {
                applyMessageVersion = version
            }
        }
        return applyMessageVersion
    }

    private fun proceedChecking(version: Versioning, applyMessageVersion: Versioning?): Boolean {
        return if (applyMessageVersion != null) {
            // A new entry can only take over when its type's priority value is no greater than
            // that of the entry already chosen; with no candidate yet, any entry may proceed.
            version.versionType().priority() <= applyMessageVersion.versionType().priority()
        } else {
            true
        }
    }

    private fun applyToVersion(message: Versioning): Boolean {
        val countryCode = locationDataRepository.countryCode
        // A missing country code is passed as an empty string rather than null.
        return message.apply(BuildConfig.VERSION_CODE, countryCode ?: "")
    }

    private fun checkResetVersion(version: Versioning, versionResetCount: Int): Boolean {
        // Entries of any other type always pass. A REINITIALIZE entry passes only while the stored
        // count is below its reinitCount, e.g. stored 2 and reinitCount 3 passes, stored 3 does
        // not.
        return version.versionType() != VersioningEnums.VersionMessageType.REINITIALIZE || version.versionType() == VersioningEnums.VersionMessageType.REINITIALIZE && versionResetCount < version.reinitCount
    }
}
