package com.renretix.baseui.views.webview.interfaces

import android.webkit.JavascriptInterface
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.logger.businesslogic.report.ReportHandlerInterface

/**
 * Implementation of the LogExceptionJavaWebInterface for handling JavaScript exceptions in WebViews.
 * This class provides functionality to log exceptions from JavaScript code to the application's logging system.
 *
 * @property reportHandlerInterface Interface for reporting and logging exceptions to the application
 */
class LogExceptionJavaWebImpl : LogExceptionJavaWebInterface, PeyaKoinComponent {
    /**
     * Resolved from Koin at construction, so the instance can only be built once Koin is started.
     */
    private var reportHandlerInterface: ReportHandlerInterface = getKoin().get()

    /**
     * JavaScript interface method to log exceptions from WebView JavaScript to the application.
     *
     * @param tagName A tag or category identifier for the exception
     * @param exception The exception message or description
     */
    @JavascriptInterface
    override fun logException(tagName: String, exception: String) {
        // The JavaScript text is wrapped in a new Exception, so the reported stack trace points
        // here, not at the page. tagName becomes the report key as given.
        reportHandlerInterface.logExceptionHandler(tagName, Exception(exception))
    }
}
