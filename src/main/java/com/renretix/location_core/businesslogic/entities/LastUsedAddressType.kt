/*
 * Records how a last used address was obtained; NONE is LastUsedAddress's default.
 */
package com.renretix.location_core.businesslogic.entities

enum class LastUsedAddressType {
    NONE,
    MANUAL_SEARCHED,
    GEO_LOCATION_SEARCHED,
    ADDRESS_SEARCHED,
    AREA_SEARCHED,
    VALIDATION_ADDRESS_SEARCHED
}
