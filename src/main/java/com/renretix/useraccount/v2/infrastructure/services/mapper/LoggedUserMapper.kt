/*
 * Builds one LoggedUser from a LoginResponse, taking the user's fields and wrapping the response's
 * accessToken. Unlike the other texts, mobile and avatar pass through as they are, null included.
 */
package com.renretix.useraccount.v2.infrastructure.services.mapper

import com.renretix.useraccount.v2.domain.model.AccessToken
import com.renretix.useraccount.v2.domain.model.LoggedUser
import com.renretix.useraccount.v2.domain.model.User
import com.renretix.useraccount.v2.infrastructure.model.LoginResponse

/**
 * Turns the service's login answer into the domain's logged user; missing texts become empty and
 * missing flags false.
 */
class LoggedUserMapper {

    /**
     * with(response.user) puts the user's fields in scope, so the token below is read through
     * response by name. Example: hash null and newUserCreated null give hash "" and isNew false.
     */
    fun loggedUserFrom(response: LoginResponse): LoggedUser = with(response.user) {
        LoggedUser(
            user = User(
                id = id,
                hash = hash.orEmpty(),
                email = email.orEmpty(),
                name = name.orEmpty(),
                lastName = lastName.orEmpty(),
                isNew = newUserCreated ?: false,
                mobilePhone = mobile,
                avatar = avatar,
                orderNotificationSMS = orderNotificationSMS.orEmpty(),
                isPhoneVerified = phoneVerified ?: false
            ),
            accessToken = AccessToken(response.accessToken)
        )
    }
}
