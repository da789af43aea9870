package com.renretix.handlers.gtmtracking.gtmconstants

/**
 * The modals the access and location screens report.
 */
enum class ModalType(val value: String) {
    ERROR_401("error_401"),
    GPS_CONFIRMATION("gps_confirmation")
}
