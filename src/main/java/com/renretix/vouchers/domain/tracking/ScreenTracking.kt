/*
 * Builds and sends a "screen opened" tracking event for a given screen name and type. The payload
 * carries the screen fields, an empty breadcrumb and user fields read from the injected session at
 * call time. Failures are logged and never reach the caller.
 */
package com.renretix.vouchers.domain.tracking

import com.renretix.models.models.Session
import com.renretix.tracking.TrackingManager

class ScreenTracking(
        private val session: Session
){
	companion object {
		private const val TAG_USER_LOGGED_ID = "userLoggedIn"
		private const val TAG_SCREEN_BREADCRUMB = "screenBreadCrumb"
		private const val TAG_SCREEN_NAME = "screenName"
		private const val TAG_SCREEN_TYPE = "screenType"
		private const val TAG_USER_ID = "userId"
		private const val SCREEN_OPENED = "screen_opened"
	}

	private fun getScreenOpenedInfo(screenName: String, screenType: String): Map<String, Any> {
		val info: MutableMap<String, Any> = HashMap()
		info[TAG_SCREEN_NAME] = screenName
		info[TAG_SCREEN_TYPE] = screenType
		info[TAG_SCREEN_BREADCRUMB] = ""
		// The flag is "false" only when userId is exactly 0. For example, 42 gives "true", 0 gives
		// "false", and null also gives "true".
		info[TAG_USER_LOGGED_ID] = (session.userId == null || session.userId != 0L).toString()
		info[TAG_USER_ID] = session.userId

		return info
	}

	/**
	 * The property map is rebuilt on every call, so it always reflects the session's current
	 * userId.
	 */
	fun sendViewOpenedTracking(screenName: String, screenType: String) {
		try {
			TrackingManager.createEvent(SCREEN_OPENED)
					.addProperties(getScreenOpenedInfo(screenName, screenType))
					.send()
		} catch (e: Exception) {
			// Any exception from building, adding properties or sending is swallowed here and
			// logged under the event name.
			TrackingManager.logException(e, SCREEN_OPENED)
		}
	}


}
