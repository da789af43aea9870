package com.renretix.fwf.businesslogic.managers

import android.app.Application

/**
 * The Fun With Flags client of the app: started once, then told who the user is so flags are
 * evaluated for them.
 */
interface FwfManagerInterface {
    fun init(application: Application)
    fun hasUserAttribute(attributeName: String): Boolean
    fun hasUserValue(attributeName: String, value: Any?): Boolean
    fun setUserAttribute(attributeName: String, value: Any?)
    fun setUserAttributes(attributes: Map<String, Any?>?)
    fun setUserEmail(userEmail: String?)
    fun setUserId(userId: Long?)
}
