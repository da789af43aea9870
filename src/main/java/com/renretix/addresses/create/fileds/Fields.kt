package com.renretix.addresses.create.fileds

/**
 * The fields of the address form; NONE is a field that stands for none of them.
 */
enum class Fields {
    NONE,
    STREET,
    NUMBER,
    CORNER,
    NEIGHBORHOOD,
    NOTES,
    PHONE
}
