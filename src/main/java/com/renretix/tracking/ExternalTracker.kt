package com.renretix.tracking

import android.net.Uri

/**
 * A tracker outside the app's own events that is told when a deeplink opens the app.
 */
interface ExternalTracker {
    fun trackOpenDeeplink(url: Uri)
}
