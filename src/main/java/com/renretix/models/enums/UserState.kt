package com.renretix.models.enums

/**
 * The account states a login may answer; the names are the backend's.
 */
enum class UserState {
    ACTIVE,
    USR_TAKEOVER,
    USR_CHARGEBACK
}
