package com.renretix.auth

import com.renretix.models.apidata.UserLoginDT

/**
 * Credentials of the legacy login, sent to the login API as a UserLoginDT.
 */
abstract class Credentials {
    abstract val userLoginDT: UserLoginDT
}
