/*
 * Implementations hand these calls on to the SDK's current user. Setting the email, id, name or
 * phone identifies that user, and the remaining calls attach data to whichever user is current.
 */
package com.renretix.notifications.appboy.configuration

/**
 * The user facade of the marketing SDK: who the user is and the attributes kept for them.
 */
interface AppboyConfiguration {
    fun setEmail(email: String?)

    fun setUserId(userId: String?)

    fun setFirstName(name: String?)

    fun setPhoneNumber(phone: String?)

    fun incrementCustomUserAttribute(attribute: String?)

    fun setLastKnownLocation(latitude: Double, longitude: Double, altitude: Double, accuracy: Double)

    fun requestImmediateDataFlush()

    /**
     * Overloads on the value type let one attribute name take a boolean, string, double, long,
     * float or int value.
     */
    fun setCustomUserAttribute(attribute: String, value: Boolean)

    /**
     * Stamps the attribute with the current time instead of a passed value.
     */
    fun setCustomUserAttributeToNow(attribute: String?)

    fun setCustomAttributeArray(attribute: String, value: Array<String>)

    fun setCustomUserAttribute(attribute: String, value: String)

    fun setCustomUserAttribute(attribute: String, value: Double)

    fun setCustomUserAttribute(attribute: String, value: Long)

    fun setCustomUserAttribute(attribute: String, value: Float)

    fun setCustomUserAttribute(attribute: String, value: Int)
}
