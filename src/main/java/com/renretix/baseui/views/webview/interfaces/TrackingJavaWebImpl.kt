package com.renretix.baseui.views.webview.interfaces

import android.webkit.JavascriptInterface
import com.renretix.baseui.views.webview.managers.MapConverter
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.tracking.TrackingManager

/**
 * Sends a page's event, with its JSON properties, as an event of the app's TrackingManager.
 */
class TrackingJavaWebImpl : TrackingJavaWebInterface, PeyaKoinComponent {
    private val mapConverter: MapConverter = getKoin().get()

    @JavascriptInterface
    override fun track(eventName: String, params: String) {
        TrackingManager.createEvent(eventName)
            .addProperties(mapConverter.getMap(params))
            .send()
    }
}
