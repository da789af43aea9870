package com.renretix.models.models.helpcenter

/**
 * What the help-center service is asked with. The help-center module builds it under its own
 * names (credentials, deviceToken, tz, acceptOrderId, userEmail, username); the service calls read
 * the same values as userToken, verificationToken, timeZone, orderId, email and name.
 */
class HelpCenterUrlRequest(
    val brand: String,
    val userId: Long,
    acceptOrderId: Long?,
    credentials: String,
    deviceToken: String,
    tz: Int,
    val appVersion: String,
    userEmail: String,
    val country: String,
    val language: String,
    val guest: Boolean,
    username: String,
    val deviceId: String
) {
    val orderId: Long? = acceptOrderId
    val userToken: String = credentials
    val verificationToken: String = deviceToken
    val timeZone: Int = tz
    val email: String = userEmail
    val name: String = username
}
