package com.renretix.location

/**
 * Address rules that depend on where the user is.
 */
interface LocationValidationsHelper {
    /** Whether the current city requires drop-off notes for the delivery address. */
    fun currentCityHasMandatoryDropOffNotes(): Boolean
}
