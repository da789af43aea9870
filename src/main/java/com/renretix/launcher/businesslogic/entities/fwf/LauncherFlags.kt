package com.renretix.launcher.businesslogic.entities.fwf

/** The launcher's feature flags; value is the key the flag service knows it by. */
enum class LauncherFlags(val value: String) {
    REST_LAUNCHER_BANDOLIER_SHOPS("and-rest-launcher-bandolier-shops"),
    REST_HOME_PLACE_ORDERED("and-rest-home-place-ordered"),
}
