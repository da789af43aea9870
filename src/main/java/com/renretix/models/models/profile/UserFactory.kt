@file:JvmName("UserFactory")

package com.renretix.models.models.profile

/**
 * The session's user built from a login answer, in the named form its Kotlin callers use.
 */
@Suppress("FunctionNaming")
fun User(
    id: Long,
    hash: String,
    email: String,
    name: String,
    lastName: String,
    newUserCreated: Boolean,
    mobilePhone: String?,
    avatarPath: String?,
    orderNotificationSMS: NotificationSmsType,
    isPhoneVerified: Boolean
): User = User().apply {
    this.id = id
    this.hash = hash
    this.email = email
    this.name = name
    this.lastName = lastName
    this.newUserCreated = newUserCreated
    mobile = mobilePhone
    avatar = avatarPath
    setOrderNotificationSMS(orderNotificationSMS)
    phoneVerified = isPhoneVerified
    // the login answer brings no notification choices: off until the profile brings them (the session reads each)
    receiveSMS = false
    facebookAutoShare = false
    receivesReviewReminder = false
    receivesNewsletter = false
    receivesPushNewsletter = false
    receivesPushReviewReminder = false
    receivesPushOrderConfirmation = false
}
