/*
 * Holds one shared, process-wide map of shown messages kept for tracking.
 */
package com.renretix.shopdetail.tracking

@Deprecated("Use GroceriesDetailTrackingManager for messages shown in groceries")
class ShownMessagesTracking {
    companion object {
        var messagesForTracking = mutableMapOf<String, String>()
    }
}
