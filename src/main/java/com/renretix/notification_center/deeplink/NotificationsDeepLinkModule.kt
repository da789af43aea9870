/*
 * Declares NotificationsDeepLinkModule as an empty class with no members or behavior.
 */
package com.renretix.notification_center.deeplink

class NotificationsDeepLinkModule
