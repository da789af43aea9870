package com.renretix.detail.entities.enums

/**
 * Why the second layer (categories) could not be shown.
 */
enum class SecondLayerError {
    EMPTY_CATALOG
}
