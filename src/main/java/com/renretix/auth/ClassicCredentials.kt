/*
 * Holds a classic login's email, password and country id, and turns them into a UserLoginDT with
 * device and tracking data from AuthUtils.
 */
package com.renretix.auth

import com.renretix.models.apidata.UserLoginDT

@Deprecated(message = "New Credentials class in android-user-account")
data class ClassicCredentials(val email: String, val password: String, val countryId: Long) : Credentials() {

    /**
     * Builds a new UserLoginDT on every read.
     */
    override val userLoginDT: UserLoginDT
        get() = UserLoginDT().apply {
            loginMail = this@ClassicCredentials.email
            this.password = this@ClassicCredentials.password
            deviceIdentifier = AuthUtils.getDeviceData()
            countryId = this@ClassicCredentials.countryId
            data = AuthUtils.defaultDataDT()
        }
}
