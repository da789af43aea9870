/*
 * Mutable section id, name and age-check flag, defaulting to false.
 */
package com.renretix.detail.entities.domain

data class SimpleSection(
    var id: Long,
    var name: String,
    var requiereAgeCheck: Boolean = false
)
