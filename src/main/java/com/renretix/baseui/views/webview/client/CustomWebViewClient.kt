package com.renretix.baseui.views.webview.client

import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.renretix.baseui.views.webview.WebViewException
import com.renretix.baseui.views.webview.managers.DeeplinkJavaWebManager
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.logger.businesslogic.report.ReportHandlerInterface

/**
 * Shared tag, so all three error callbacks report under the same key.
 */
private const val WEB_VIEW_EXCEPTION = "WEB_VIEW_EXCEPTION"

/**
 * A custom WebViewClient for handling WebView interactions.
 *
 * This class extends [WebViewClient] and implements [PeyaKoinComponent] to provide custom handling
 * for WebView events, including error handling and navigation interception.
 */
open class CustomWebViewClient : WebViewClient(), PeyaKoinComponent {
    /**
     * Stays null until setDeeplinkManager is called. While it is null, every navigation falls back
     * to the default WebViewClient decision.
     */
    private var deeplinkWebManager: DeeplinkJavaWebManager? = null

    /**
     * Called when an error occurs during the loading of a web resource.
     *
     * This method logs a custom exception with the error details and calls the superclass method.
     *
     * @param view The WebView that is initiating the callback.
     * @param request The request for the resource that caused the error.
     * @param error The error information.
     */
    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?,
    ) {
        // request and error may be null. The templates then print "null" instead of throwing, so a
        // report is always sent.
        var warningMessage = "GENERIC_ERROR.\nUrl:${request?.url}."

        // WebResourceError.getDescription exists only from API 23 (M), so older devices report the
        // URL alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            warningMessage += "\nDescription:${error?.description}."
        }

        // Resolved from Koin on every callback. Koin's get throws if no ReportHandlerInterface is
        // bound, and that would happen inside the WebView callback.
        getKoin().get<ReportHandlerInterface>()
            .logExceptionHandler(WEB_VIEW_EXCEPTION, WebViewException(warningMessage))

        // The superclass still runs after logging, so reporting never changes how the WebView
        // handles the error.
        super.onReceivedError(
            view,
            request,
            error,
        )
    }

    /**
     * Called when an HTTP error occurs during the loading of a resource.
     *
     * This method logs a custom exception with the HTTP error details and calls the superclass method.
     *
     * @param view The WebView that is initiating the callback.
     * @param request The request for the resource that caused the error.
     * @param errorResponse The response containing the error information.
     */
    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?,
    ) {
        val warningMessage = "SSL_ERROR.\nHTTP_ERROR${request?.url}." +
            "\nDescription:${errorResponse?.statusCode} ${errorResponse?.reasonPhrase}."

        getKoin().get<ReportHandlerInterface>()
            .logExceptionHandler(WEB_VIEW_EXCEPTION, WebViewException(warningMessage))

        super.onReceivedHttpError(
            view,
            request,
            errorResponse,
        )
    }

    /**
     * Called when an SSL error occurs during the loading of a resource.
     *
     * This method logs a custom exception with the SSL error details and calls the superclass method.
     *
     * @param view The WebView that is initiating the callback.
     * @param handler The error handler for managing SSL errors.
     * @param error The SSL error information.
     */
    override fun onReceivedSslError(
        view: WebView?,
        handler: SslErrorHandler?,
        error: SslError?,
    ) {
        val warningMessage = "SSL_ERROR.\nUrl:" +
            "${error?.url}.\nDescription:${error?.certificate}."

        getKoin().get<ReportHandlerInterface>()
            .logExceptionHandler(WEB_VIEW_EXCEPTION, WebViewException(warningMessage))

        // The default WebViewClient cancels the request through the handler, so logging here never
        // lets a load with a certificate error continue.
        super.onReceivedSslError(
            view,
            handler,
            error,
        )
    }

    /**
     * Passing null turns interception off. The field is read on each navigation, so a swap takes
     * effect on the next URL.
     */
    fun setDeeplinkManager(deeplinkWebManager: DeeplinkJavaWebManager?) {
        this.deeplinkWebManager = deeplinkWebManager
    }

    /**
     * Returning true stops the WebView from loading the URL itself. Accepted URLs always return
     * true, even when they are then loaded through loadUrl below.
     */
    override fun shouldOverrideUrlLoading(
        webView: WebView?,
        request: WebResourceRequest?,
    ): Boolean {
        val uri: Uri? = request?.url
        val url: String? = uri?.toString()
        var isHandleUrl: Boolean
        // The lambda parameter shadows the field, giving one non-null reference for the whole
        // block.
        deeplinkWebManager?.let { deeplinkWebManager ->
            isHandleUrl = deeplinkWebManager.isAccepted(url)
            if (isHandleUrl) {
                // Accepted URLs are either resolved as deeplinks or loaded directly in the WebView
                if (deeplinkWebManager.canResolve(url)) {
                    deeplinkWebManager.resolveDeeplink(url)
                } else {
                    webView?.loadUrl(url)
                }
            } else {
                // Rejected URLs get the default decision, which is false, so the WebView loads
                // them normally.
                isHandleUrl = super.shouldOverrideUrlLoading(webView, request)
            }
        } ?: run {
            // Runs only when no manager is set. The let block ends in an if/else of assignments
            // and yields Unit, never null, so both branches never run.
            isHandleUrl = super.shouldOverrideUrlLoading(webView, request)
        }
        return isHandleUrl
    }
}
