package com.renretix.baseui.views.webview.interfaces

import android.webkit.JavascriptInterface
import com.renretix.baseui.views.webview.callback.LoadJavaScriptInterface
import com.renretix.baseui.views.webview.managers.JavaScriptConverter
import com.renretix.baseui.views.webview.managers.MapConverter
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.fwf.businesslogic.executor.FwfExecutor
import com.renretix.fwf.businesslogic.managers.FwfManager
import com.renretix.models.extensions.empty
import com.renretix.models.fwf.FwfResult

/**
 * Implementation of the FwfJavaWebInterface for JavaScript interaction with WebViews.
 * This class handles feature flag evaluations and global parameter configuration
 * for the FWF feature flag system.
 *
 * @property fwfExecutor The executor for FWF operations like getting feature flags
 * @property mapConverter Converts the received parameters into a map
 * @property javaScriptConverter Handles conversion of Java objects to JavaScript
 * @property loadJavaScriptInterface Interface for loading JavaScript in the WebView
 */
class FwfJavaWebImpl : FwfJavaWebInterface, PeyaKoinComponent {
    /**
     * All three dependencies are resolved from Koin at construction, so an instance can only be
     * built once Koin is started.
     */
    private var fwfExecutor: FwfExecutor = getKoin().get()
    private var mapConverter: MapConverter = getKoin().get()
    private var javaScriptConverter: JavaScriptConverter = getKoin().get()

    /**
     * Null until setLoaderJavaScript is called. Results that arrive while it is null hit the safe
     * call and reach no page.
     */
    private var loadJavaScriptInterface: LoadJavaScriptInterface? = null

    /**
     * Creates a callback function that processes FWF results and forwards them to JavaScript.
     *
     * @param promiseId The identifier for the JavaScript promise waiting for this result
     * @return A function that accepts an FwfResult and forwards it to JavaScript
     */
    private fun onFwfResponse(promiseId: String): (FwfResult) -> Unit = { fwfResult: FwfResult ->
        loadJavaScriptInterface?.onLoadJavaScript(
            javaScriptConverter.getJavaScript(
                EVENT,
                Result(fwfResult.toWrappedFwfResult(promiseId))
            )
        )
    }

    /**
     * JavaScript interface method to check if a feature flag is enabled.
     * The result is sent back to JavaScript through the loadJavaScriptInterface.
     *
     * @param promiseId The identifier for the JavaScript promise waiting for this result
     * @param flag The name of the feature flag to check
     * @param track Whether to track this evaluation
     * @param defaultValue Default value to return if the feature flag can't be evaluated
     * @param forceRequest Whether to force a request for the feature flag value
     */
    @JavascriptInterface
    override fun isEnabled(
        promiseId: String,
        flag: String,
        track: Boolean,
        defaultValue: Boolean,
        forceRequest: Boolean,
    ) {
        // Methods marked JavascriptInterface run on the WebView's bridge thread, not the main
        // thread. The callback captures promiseId so the page can match each answer to its pending
        // promise.
        fwfExecutor.getFeature(
            feature = flag,
            defaultValue = defaultValue,
            trackResponse = track,
            forceRequest = forceRequest,
            onResponse = onFwfResponse(promiseId)
        )
    }

    /**
     * JavaScript interface method to set global parameters for FWF evaluations.
     *
     * @param params String containing the global parameters
     */
    @JavascriptInterface
    override fun setGlobal(params: String) {
        // Applied on FwfManager itself rather than an instance, so these parameters are not scoped
        // to this WebView.
        FwfManager.setParams(mapConverter.getMap(params))
    }

    /**
     * Sets the interface for loading JavaScript in the WebView.
     *
     * @param loadJavaScriptInterface The interface implementation for JavaScript loading
     */
    override fun setLoaderJavaScript(loadJavaScriptInterface: LoadJavaScriptInterface?) {
        // Replaces any earlier loader. Null stops later flag results from reaching the page.
        this.loadJavaScriptInterface = loadJavaScriptInterface
    }

    /**
     * Converts a standard FwfResult to a WrappedFwfResult with the promise ID.
     */
    internal fun FwfResult.toWrappedFwfResult(promiseId: String): WrappedFwfResult {
        // Copies every FwfResult field and adds promiseId, which the page needs to resolve the
        // right promise.
        return WrappedFwfResult(
            keyName = this.name,
            variation = this.variation,
            variationObject = this.variationObject,
            isEnabled = this.isEnabled,
            isAbTest = this.isAbTest,
            promiseId = promiseId
        )
    }

    /**
     * Data class to wrap the result for JavaScript response.
     *
     * @property detail The wrapped FWF result containing feature flag data
     */
    data class Result(val detail: WrappedFwfResult)

    /**
     * Class to transport feature flag result data to JavaScript.
     *
     * @property keyName The name/key of the feature flag
     * @property variation The variation identifier (for A/B testing)
     * @property variationObject Additional object data for the variation
     * @property isEnabled Whether the feature is enabled
     * @property isAbTest Whether this is part of an A/B test
     * @property promiseId The JavaScript promise identifier
     */
    class WrappedFwfResult(
        val keyName: String = String.empty(),
        val variation: String? = null,
        val variationObject: Any? = null,
        val isEnabled: Boolean = false,
        val isAbTest: Boolean = false,
        val promiseId: String,
    )

    /**
     * Results reach the page under this event name, so it must match the listener on the web side.
     */
    companion object {
        /**
         * Event name sent to JavaScript when a feature flag result is available.
         */
        private const val EVENT = "fwf:flagsIsEnabled"
    }
}
