/*
 * Reports opened deeplinks to the Adjust SDK using the wrapper's application context.
 */
package com.renretix.tracking

import android.content.ContextWrapper
import android.net.Uri

import com.adjust.sdk.Adjust

class AdjustTracker(private val contextWrapper: ContextWrapper) : ExternalTracker {
    override fun trackOpenDeeplink(url: Uri) {
        Adjust.appWillOpenUrl(url, contextWrapper.applicationContext)
    }
}
