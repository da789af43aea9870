/*
 * Source of the signed-in user's info; LocalUserDataService reads it from the session.
 */
package com.renretix.my_account.landing.domain.service

import com.renretix.my_account.landing.domain.model.UserInfo

interface UserInfoService {
    suspend fun getInfo(): UserInfo
}
