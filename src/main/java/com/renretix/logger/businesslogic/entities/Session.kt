/*
 * Serializable session value whose id and date default to a random UUID string and the creation
 * time when not supplied.
 */
package com.renretix.logger.businesslogic.entities

import java.io.Serializable
import java.util.Date
import java.util.UUID

data class Session(
    val sessionId: String = UUID.randomUUID().toString(),
    val sessionDate: Date = Date()
) : Serializable
