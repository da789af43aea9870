package com.renretix.useraccount.logout

/**
 * Logs the user out, from every device the account is signed in on or from this one only.
 */
interface Logout {
    suspend fun fromAllDevices()

    suspend fun fromThisDevice()
}
