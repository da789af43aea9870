package com.renretix.location_flows.bdui.core

/**
 * The fields of an address the form's components edit, by the input type the service names.
 */
enum class FormComponentsType(val value: String) {
    STREET("street"),
    DOOR_NUMBER("doorNumber"),
    CORNER("corner"),
    COMPLEMENT("complement"),
    NOTES("notes"),
    ALIAS("alias"),
    PHONE("phone"),
    ZIP_CODE("zipCode"),
    CITY("cityName");

    companion object {
        fun from(value: String?): FormComponentsType? = values().firstOrNull { it.value == value }
    }
}
