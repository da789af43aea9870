package com.renretix.detail.entities.ui

/**
 * How much delivery capacity a shop has left: NONE (no delivery slot left, not even a pre-order),
 * LOW (high demand), MEDIUM (no immediate delivery) or HIGH (as usual).
 */
enum class DemandCapacity {
    NONE,
    LOW,
    MEDIUM,
    HIGH;

    companion object {
        /** The capacity the service names (case ignored); an unknown name is HIGH. */
        fun from(value: String?): DemandCapacity = values().firstOrNull { it.name.equals(value, ignoreCase = true) } ?: HIGH
    }
}
