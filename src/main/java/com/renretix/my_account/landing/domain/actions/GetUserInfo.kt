/*
 * Domain action that returns the signed-in user's info from the UserInfoService unchanged.
 */
package com.renretix.my_account.landing.domain.actions

import com.renretix.my_account.landing.domain.model.UserInfo
import com.renretix.my_account.landing.domain.service.UserInfoService

class GetUserInfo(private val userInfoService: UserInfoService) {
    suspend operator fun invoke(): UserInfo = userInfoService.getInfo()
}
