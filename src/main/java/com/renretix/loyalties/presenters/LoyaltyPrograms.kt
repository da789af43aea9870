package com.renretix.loyalties.presenters

/**
 * The loyalty programs the app knows by name, with the id the alliances service gives each.
 */
enum class LoyaltyPrograms(val id: String) {
    AEROLINEAS_ARGENTINAS("AEROLINEAS_ARGENTINAS")
}
