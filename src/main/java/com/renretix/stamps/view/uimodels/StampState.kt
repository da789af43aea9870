package com.renretix.stamps.view.uimodels

/**
 * State of a stamp card; an expired card shows its alert.
 */
enum class StampState {
    ACTIVE,
    EXPIRATED
}
