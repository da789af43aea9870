/*
 * Use case that fetches the user's info on each call and copies its first name, last name and
 * nickname into a new Names value.
 */
package com.renretix.my_account.info.name.domain.actions

import com.renretix.my_account.info.name.domain.model.Names
import com.renretix.my_account.landing.domain.service.UserInfoService

internal class GetNames(private val userInfoService: UserInfoService) {
    suspend operator fun invoke(): Names {
        val data = userInfoService.getInfo()
        return Names(
            data.name.firstName,
            data.name.lastName,
            data.nickName)
    }
}
