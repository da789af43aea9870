/*
 * Reads this device's hash and the user id; either one may be null.
 */
package com.renretix.useraccount.logout.domain.services

interface UserSession {
    suspend fun getHash(): String?
    suspend fun getId(): Long?
}
