/*
 * Implements both RefreshToken and AppboyConfiguration by forwarding each call to the Appboy
 * singleton, which is fetched from the stored Context on every call. A token refresh registers the
 * push token with Appboy. Profile setters go through currentUser, and the safe call makes them
 * silent no-ops while it is null. changeUser switches which user later attribute calls apply to,
 * so the user ID must be set before profile attributes are meant for that user.
 */
package com.renretix.notifications.appboy.configuration

import android.content.Context

import com.appboy.Appboy
import com.renretix.notifications.businesslogic.token.RefreshToken

class AppboyConfigurationImpl(private val context: Context) : RefreshToken, AppboyConfiguration {

    /**
     * A null token is passed straight to Appboy unchanged.
     */
    override fun onRefreshToken(token: String?) {
        Appboy.getInstance(context).registerAppboyPushMessages(token)
    }

    override fun setEmail(email: String?) {
        Appboy.getInstance(context).currentUser?.setEmail(email)
    }

    override fun setUserId(userId: String?) {
        Appboy.getInstance(context).changeUser(userId)
    }

    override fun setFirstName(name: String?) {
        Appboy.getInstance(context).currentUser?.setFirstName(name)
    }

    override fun setPhoneNumber(phone: String?) {
        Appboy.getInstance(context).currentUser?.setPhoneNumber(phone)
    }

    /**
     * Adds one to the named numeric attribute of the current user.
     */
    override fun incrementCustomUserAttribute(attribute: String?) {
        Appboy.getInstance(context).currentUser?.incrementCustomUserAttribute(attribute)
    }

    override fun setLastKnownLocation(latitude: Double, longitude: Double, altitude: Double, accuracy: Double) {
        Appboy.getInstance(context).currentUser?.setLastKnownLocation(latitude, longitude, altitude, accuracy)
    }

    /**
     * Asks Appboy to send its queued data now rather than waiting.
     */
    override fun requestImmediateDataFlush() {
        Appboy.getInstance(context).requestImmediateDataFlush()
    }

    /**
     * These overloads differ only in value type, and Kotlin picks one by the argument's static
     * type: 1 goes to Int, 1L to Long, 1.0 to Double and 1f to Float.
     */
    override fun setCustomUserAttribute(attribute: String, value: Boolean) {
        Appboy.getInstance(context).currentUser?.setCustomUserAttribute(attribute, value)
    }

    /**
     * Stores the current time as the attribute's value.
     */
    override fun setCustomUserAttributeToNow(attribute: String?) {
        Appboy.getInstance(context).currentUser?.setCustomUserAttributeToNow(attribute)
    }

    override fun setCustomAttributeArray(attribute: String, value: Array<String>) {
        Appboy.getInstance(context).currentUser?.setCustomAttributeArray(attribute, value)
    }

    override fun setCustomUserAttribute(attribute: String, value: String) {
        Appboy.getInstance(context).currentUser?.setCustomUserAttribute(attribute, value)
    }

    override fun setCustomUserAttribute(attribute: String, value: Double) {
        Appboy.getInstance(context).currentUser?.setCustomUserAttribute(attribute, value)
    }

    override fun setCustomUserAttribute(attribute: String, value: Long) {
        Appboy.getInstance(context).currentUser?.setCustomUserAttribute(attribute, value)
    }

    override fun setCustomUserAttribute(attribute: String, value: Float) {
        Appboy.getInstance(context).currentUser?.setCustomUserAttribute(attribute, value)
    }

    override fun setCustomUserAttribute(attribute: String, value: Int) {
        Appboy.getInstance(context).currentUser?.setCustomUserAttribute(attribute, value)
    }
}
