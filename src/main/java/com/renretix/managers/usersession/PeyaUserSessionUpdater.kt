/*
 * Implements UserSessionUpdater by turning the account module's User into the profile User model,
 * then logging it in through UserSessionManager with the logged user's access token. The
 * notification SMS value is matched against enum constant names. A value with no match throws
 * InvalidNotificationSMSException while the User is being built, so login is never reached.
 */
package com.renretix.managers.usersession

import com.renretix.managers.usersession.exceptions.InvalidNotificationSMSException
import com.renretix.models.models.profile.NotificationSmsType
import com.renretix.models.models.profile.User
import com.renretix.useraccount.v2.domain.model.LoggedUser
import com.renretix.useraccount.v2.domain.service.UserSessionUpdater

class PeyaUserSessionUpdater(val userSessionManager: UserSessionManager) : UserSessionUpdater {
    @Throws(InvalidNotificationSMSException::class)
    private fun createPeyaUserFrom(
        user: com.renretix.useraccount.v2.domain.model.User,
    ) = User(
        id = user.id,
        hash = user.hash,
        email = user.email,
        name = user.name,
        lastName = user.lastName,
        newUserCreated = user.isNew,
        mobilePhone = user.mobilePhone,
        avatarPath = user.avatar,
        orderNotificationSMS = getNotificationTypeOrThrow(
            user.orderNotificationSMS
        ),
        isPhoneVerified = user.isPhoneVerified
    )

    /**
     * Compares against NotificationSmsType constant names exactly and is case-sensitive. A string
     * that differs from a constant name only in letter case therefore finds no match and throws.
     */
    @Throws(InvalidNotificationSMSException::class)
    private fun getNotificationTypeOrThrow(
        orderNotificationSms: String
    ) = NotificationSmsType.values().firstOrNull { it.name == orderNotificationSms } ?: throw InvalidNotificationSMSException()

    @Throws(InvalidNotificationSMSException::class)
    override fun update(loggedUser: LoggedUser) {
        val peyaUser = createPeyaUserFrom(loggedUser.user)
        userSessionManager.login(peyaUser, loggedUser.accessToken.token)
    }
}
