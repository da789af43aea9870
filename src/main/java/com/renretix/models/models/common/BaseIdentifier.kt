/*
 * Pairs a numeric id with a name as an immutable value.
 */
package com.renretix.models.models.common

data class BaseIdentifier(
    val id: Long,
    val name: String
)
