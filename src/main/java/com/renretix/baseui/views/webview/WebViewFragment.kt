/*
 * Hosts a WebView that is set up from a parcelable ConfigBuilder passed in the fragment arguments,
 * then loads either a URL or inline HTML. Callers create it through
 * ConfigBuilder.newFragmentInstance and may register headers, JavaScript bridges and a
 * WebViewClient before the view exists. onViewCreated applies these in a fixed order: read the
 * config, attach the client and the built-in bridges the config enables, apply settings, attach
 * custom bridges, then load. Bridges handed this fragment through setLoaderJavaScript push scripts
 * back into the page via onLoadJavaScript. Back presses walk the WebView history before finishing
 * the activity.
 */
package com.renretix.baseui.views.webview

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.util.PatternsCompat
import com.renretix.baseui.R
import com.renretix.baseui.views.BaseMVVMFragmentNotDataBinding
import com.renretix.baseui.views.webview.callback.LoadJavaScriptInterface
import com.renretix.baseui.views.webview.callback.OnActivityBackPressed
import com.renretix.baseui.views.webview.callback.OnWebBackPressed
import com.renretix.baseui.views.webview.client.CustomWebViewClient
import com.renretix.baseui.views.webview.interfaces.FwfJavaWebInterface
import com.renretix.baseui.views.webview.interfaces.JavaWebInterface
import com.renretix.baseui.views.webview.interfaces.LogExceptionJavaWebInterface
import com.renretix.baseui.views.webview.interfaces.NavigationJavaWebInterface
import com.renretix.baseui.views.webview.interfaces.TokenExpirationJavaWebInterface
import com.renretix.baseui.views.webview.interfaces.TrackingJavaWebInterface
import com.renretix.baseui.views.webview.managers.DeeplinkJavaWebManager
import com.renretix.commons.util.extensions.toNotNullable
import com.renretix.di.ext.getKoin
import com.renretix.servicecore.internal.interceptors.header.WebHeaderAttaching
import kotlinx.android.parcel.Parcelize
import kotlinx.android.synthetic.main.fragment_webview_baseui.webView

open class WebViewFragment :
    BaseMVVMFragmentNotDataBinding(),
    OnActivityBackPressed,
    OnWebBackPressed,
    LoadJavaScriptInterface {

    /**
     * Stays null until setup reads it from the arguments, so every feature check must run after
     * setup.
     */
    private var configBuilder: ConfigBuilder? = null
    private var deeplinkWebManager: DeeplinkJavaWebManager? = null

    private var customHeadersInterface: CustomHeadersInterface? = null
    /**
     * Interfaces collected here are attached only once, in addCustomJavaWebInterfaces during
     * onViewCreated, so entries added later are never attached by this list.
     */
    private val customJavaWebInterfaceList: MutableList<JavaWebInterface> = mutableListOf()

    /**
     * Built-in bridges come from Koin when the fragment is constructed; a setter call replaces one
     * only if it happens before onViewCreated attaches it.
     */
    private var navigationJavaWeb: NavigationJavaWebInterface = getKoin().get()
    private var fwfJavaWeb: FwfJavaWebInterface = getKoin().get()
    private var logExceptionJavaWeb: LogExceptionJavaWebInterface = getKoin().get()
    private var trackingJavaWeb: TrackingJavaWebInterface = getKoin().get()
    private val tokenExpirationJavaWebInterface: TokenExpirationJavaWebInterface = getKoin().get()

    private val webviewAttaching: WebHeaderAttaching = getKoin().get()
    /**
     * The deeplink manager is passed only if this client is a CustomWebViewClient, so a
     * replacement of another type gets no deeplink routing.
     */
    protected var webViewClient: WebViewClient = getKoin().get<CustomWebViewClient>()

    private fun addCustomJavaWebInterfaces() {
        customJavaWebInterfaceList.forEach {
            it.setLoaderJavaScript(this)
            // The tag becomes the JavaScript global name, so two interfaces with the same tag
            // leave only the later one reachable from the page.
            webView?.addJavascriptInterface(it, it.getTag())
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initDefaultConfigurationWebView() {
        webView?.webViewClient = webViewClient

        // The safe cast skips deeplink setup without error when the client is not a
        // CustomWebViewClient.
        if (configBuilder?.isEnableDeeplinkRouting().toNotNullable()) {
            (webViewClient as? CustomWebViewClient)?.setDeeplinkManager(deeplinkWebManager)
        }

        if (configBuilder?.isEnableNavigation().toNotNullable()) {
            // Lets the page's back request reach onWebBackPressed on this fragment.
            navigationJavaWeb.onWebBackPressed = this
            webView?.addJavascriptInterface(navigationJavaWeb, navigationJavaWeb.getTag())
        }

        if (configBuilder?.isEnableFwf().toNotNullable()) {
            fwfJavaWeb.setLoaderJavaScript(this)
            webView?.addJavascriptInterface(fwfJavaWeb, fwfJavaWeb.getTag())
        }

        if (configBuilder?.isEnableLogException().toNotNullable()) {
            webView?.addJavascriptInterface(logExceptionJavaWeb, logExceptionJavaWeb.getTag())
        }

        if (configBuilder?.isEnableRefreshToken().toNotNullable()) {
            tokenExpirationJavaWebInterface.setLoaderJavaScript(this)
            webView?.addJavascriptInterface(
                tokenExpirationJavaWebInterface,
                tokenExpirationJavaWebInterface.getTag()
            )
        }

        if (configBuilder?.isEnableTracking().toNotNullable()) {
            webView?.addJavascriptInterface(trackingJavaWeb, trackingJavaWeb.getTag())
        }
    }

    private fun setDefaultWebViewSetting() {
        webView?.settings?.javaScriptEnabled = true
        webView?.settings?.loadWithOverviewMode = true
        webView?.settings?.builtInZoomControls = true
        webView?.settings?.displayZoomControls = false
        webView?.settings?.setAppCacheEnabled(false)
    }

    private fun setup() {
        configBuilder = arguments?.getParcelable(CONFIG)
        // Built even when deeplink routing is off; it is only wired to the client in
        // initDefaultConfigurationWebView.
        deeplinkWebManager = DeeplinkJavaWebManager(configBuilder?.getUrl(), activity)
    }

    override fun initViewModel() {}

    override fun initializeInjector() {}

    fun addCustomHeaders(customHeadersInterface: CustomHeadersInterface) {
        this.customHeadersInterface = customHeadersInterface
    }

    fun addJavaWebInterface(javaWebInterface: JavaWebInterface) {
        this.customJavaWebInterfaceList.add(javaWebInterface)
    }

    fun getWebView(): WebView? {
        return webView
    }

    // A web URL is loaded with the attached headers; anything else is rendered as HTML content.
    open fun initConfigurationWebView() {
        if (PatternsCompat.WEB_URL.matcher(configBuilder?.getUrl().orEmpty()).matches()) {
            webviewAttaching.attachAndLoadHttpInterceptors(
                configBuilder?.getUrl(),
                webView,
                customHeadersInterface?.getHeaders()
            )
        } else {
            webView?.loadData(configBuilder?.getUrl(), HTML_TEXT, null)
        }
    }

    override fun onActivityBackPressed() {
        // A missing view yields a null result here, so the call falls through to finishing the
        // activity.
        if (webView?.canGoBack().toNotNullable()) {
            webView?.goBack()
        } else {
            activity?.finish()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_webview_baseui, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Halts any page load still in flight once the fragment is gone.
        webView?.stopLoading()
    }

    @SuppressLint("ObsoleteSdkInt")
    override fun onLoadJavaScript(javaScript: String) {
        // evaluateJavascript exists from KitKat on; older versions run the script as a URL, so
        // foo() becomes javascript:foo().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView?.evaluateJavascript(javaScript, null)
        } else {
            webView?.loadUrl(JAVA_SCRIPT_MATCHER + javaScript)
        }
    }

    /**
     * setup must come first because every later step reads configBuilder. setWebViewSetting
     * follows the defaults so a subclass can override them. Loading comes last so the client,
     * settings and bridges are in place before the page runs.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setup()
        initDefaultConfigurationWebView()
        setDefaultWebViewSetting()
        setWebViewSetting()
        addCustomJavaWebInterfaces()
        initConfigurationWebView()
    }

    /**
     * Hands the page's back request to the activity's own back handling.
     */
    override fun onWebBackPressed() {
        activity?.onBackPressed()
    }

    fun removeJavaWebInterface(javaWebInterface: JavaWebInterface) {
        // The loader is cleared first so the bridge can no longer push scripts. Removal is by tag,
        // and the object stays in customJavaWebInterfaceList.
        javaWebInterface.setLoaderJavaScript(null)
        webView?.removeJavascriptInterface(javaWebInterface.getTag())
    }

    fun setCustomWebViewClient(webViewClient: WebViewClient) {
        this.webViewClient = webViewClient
    }

    fun setFwfJavaWebInterface(fwfJavaWeb: FwfJavaWebInterface) {
        this.fwfJavaWeb = fwfJavaWeb
    }

    fun setLogExceptionJavaWebInterface(logExceptionJavaWeb: LogExceptionJavaWebInterface) {
        this.logExceptionJavaWeb = logExceptionJavaWeb
    }

    fun setNavigationJavaWebInterface(navigationJavaWeb: NavigationJavaWebInterface) {
        this.navigationJavaWeb = navigationJavaWeb
    }

    fun setTrackingJavaWebInterface(trackingJavaWeb: TrackingJavaWebInterface) {
        this.trackingJavaWeb = trackingJavaWeb
    }

    open fun setWebViewSetting() {}

    /**
     * Every feature is on by default; each enable call mutates this instance and returns it, so
     * calls can be chained before newFragmentInstance.
     */
    @Parcelize
    data class ConfigBuilder(
        private var url: String? = null,
        private var enableNavigation: Boolean = true,
        private var enableFwf: Boolean = true,
        private var enableLogException: Boolean = true,
        private var enableTracking: Boolean = true,
        private var enableRefreshToken: Boolean = true,
        private var enableDeeplinkRouting: Boolean = true
    ) : Parcelable {

        fun enableDeeplinkRouting(enable: Boolean): ConfigBuilder {
            this.enableDeeplinkRouting = enable
            return this
        }

        fun enableFwf(enable: Boolean): ConfigBuilder {
            this.enableFwf = enable
            return this
        }

        fun enableLogException(enable: Boolean): ConfigBuilder {
            this.enableLogException = enable
            return this
        }

        fun enableNavigationWebView(enable: Boolean): ConfigBuilder {
            this.enableNavigation = enable
            return this
        }

        fun enableRefreshToken(enable: Boolean): ConfigBuilder {
            this.enableRefreshToken = enable
            return this
        }

        fun enableTracking(enable: Boolean): ConfigBuilder {
            this.enableTracking = enable
            return this
        }

        fun getUrl(): String? = url

        fun isEnableDeeplinkRouting(): Boolean = enableDeeplinkRouting

        fun isEnableFwf(): Boolean = enableFwf

        fun isEnableLogException(): Boolean = enableLogException

        fun isEnableNavigation(): Boolean = enableNavigation

        fun isEnableRefreshToken(): Boolean = enableRefreshToken

        fun isEnableTracking(): Boolean = enableTracking

        /**
         * Writes the url into this builder and then parcels the whole builder under CONFIG, which
         * setup reads back. The result is always a plain WebViewFragment, never a subclass.
         */
        fun newFragmentInstance(url: String? = null): WebViewFragment {
            this.url = url
            val fragment = WebViewFragment()
            val bundle = Bundle()
            bundle.putParcelable(CONFIG, this)
            fragment.arguments = bundle
            return fragment
        }
    }

    companion object {
        /**
         * Bundle key shared by newFragmentInstance and setup; both sides must use the same value.
         */
        private const val CONFIG = "config"
        private const val HTML_TEXT = "text/html"
        private const val JAVA_SCRIPT_MATCHER = "javascript:"
    }
}
