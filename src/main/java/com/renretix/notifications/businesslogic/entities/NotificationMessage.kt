package com.renretix.notifications.businesslogic.entities

/**
 * The data of a received push; message is its text (the "a" entry, NotificationBuilder's
 * PUSH_CONTENT_KEY), null for a push that carries none.
 */
class NotificationMessage(val data: Map<String, String>?) {
    val message: String?
        get() = data?.get("a")
}
