/*
 * Shows a checkout web form in a WebView and reacts to what the page loads. onCreate takes a cart
 * id and origin from the launch extras or from saved state, and setUpWebView uses them to load the
 * form URL built by the view model. A per-load client switches the view between loader, page and
 * error view, and the error view's retry reloads the page with a fresh client. Back presses are
 * gated by backEnabled, which is set by navigation events from the view model; the code 2 event
 * leaves for home and the order status screen.
 */
package com.renretix.checkout.view.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.renretix.baseui.components.views.CustomPrimaryToolbar
import com.renretix.baseui.deprecated.navigation.NavigationEvent
import com.renretix.baseui.extensions.setGone
import com.renretix.baseui.extensions.setVisible
import com.renretix.baseui.viewmodel.BaseViewModel
import com.renretix.baseui.views.BaseMVVMActivity
import com.renretix.baseui.views.webview.client.CustomWebViewClient
import com.renretix.checkout.R
import com.renretix.checkout.businesslogic.handlers.webnavigation.CheckoutWebFormNavigation
import com.renretix.checkout.businesslogic.handlers.webtracking.CheckoutWebFormInterface
import com.renretix.checkout.businesslogic.viewmodels.CheckoutWebFormViewModel
import com.renretix.checkout.databinding.CheckoutActivityWebFormBinding
import com.renretix.checkout.utils.CheckoutUrlEnum
import com.renretix.commons.flows.main.ApplicationFlows
import com.renretix.commons.util.extensions.toNotNullable
import com.renretix.di.ext.getKoin
import com.renretix.logger.businesslogic.report.ReportHandlerInterface
import kotlin.LazyThreadSafetyMode

class CheckoutWebFormActivity : BaseMVVMActivity(), CustomPrimaryToolbar.CustomPrimaryToolbarNavigationClick {
    private lateinit var binding: CheckoutActivityWebFormBinding
    private var cartId: String? = null
    private lateinit var viewModel: CheckoutWebFormViewModel
    private val applicationFlows: ApplicationFlows =
        getKoin().get()
    /**
     * While false, every back press is ignored, from both the hardware key and the toolbar icon;
     * code 1 navigation events set it.
     */
    private var backEnabled = true
    /**
     * LazyThreadSafetyMode.NONE does no locking, so these three delegates should only be first
     * read from one thread.
     */
    private val checkoutWebFormInterface: CheckoutWebFormInterface by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<CheckoutWebFormInterface>()
    }
    private val reportHandler: ReportHandlerInterface by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<ReportHandlerInterface>()
    }
    private val checkoutWebFormNavigation: CheckoutWebFormNavigation by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<CheckoutWebFormNavigation>()
    }
    /**
     * Kept only until onCreate overwrites it from the extras or the saved bundle.
     */
    private var origin: String = "unknown"

    /**
     * A custom getter, so every read builds a new client whose errorReported starts false;
     * setUpWebView and retryLoad each read it, so every load starts with its own flag.
     */
    private val webClient: CustomWebViewClient
        get() = object : CustomWebViewClient() {
            // Set by onReceivedError and read by onPageFinished, so a page that still reports
            // finished after an error leaves the error view showing instead of revealing the
            // WebView.
            var errorReported = false

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                errorReported = true
                binding.viewLoader.visibility = View.GONE
                binding.wvCheckoutForm.setGone()
                binding.viewError.setVisible()
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                when {
                    // A checkout URL that finished without an error hides the loader and shows the
                    // WebView; if an error came first, the WebView stays gone and the error view
                    // stays visible.
                    url?.contains(CheckoutUrlEnum.CHECKOUT.url).toNotNullable() -> {
                        if (!errorReported) {
                            super.onPageFinished(view, url)
                            binding.viewLoader.visibility = View.GONE
                            view?.setVisible()
                        }
                    }

                    // A when runs only its first matching branch, so a URL containing both
                    // fragments is handled as a checkout page and this branch is skipped.
                    url?.contains(CheckoutUrlEnum.CHECKOUT_ORDER_CREATED.url).toNotNullable() -> {
                        viewModel.setCanGoBack(false)
                        viewModel.saveOrderId()
                    }
                }
            }
        }



    /**
     * Clears cookies in the process-wide CookieManager, so every WebView in the app loses them. On
     * API 21 and up the removal is asynchronous and its result is logged; older versions use the
     * synchronous deprecated call.
     */
    private fun removeCookies() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().removeAllCookies(object : ValueCallback<Boolean> {
                override fun onReceiveValue(b: Boolean?) {
                    reportHandler.logMessageHandler(
                        TAG,
                        getString(R.string.cookie_log_message, b.toString())
                    )
                }
            })
        } else {
            @Suppress("DEPRECATION")
            CookieManager.getInstance().removeAllCookie()
        }
    }

    private fun retryLoad() {
        binding.viewError.setGone()
        binding.viewLoader.visibility = View.VISIBLE
        binding.wvCheckoutForm.setGone()
        // A fresh client resets errorReported to false; the old client would keep it true, and
        // onPageFinished would never reveal the reloaded page.
        binding.wvCheckoutForm.webViewClient = webClient
        binding.wvCheckoutForm.reload()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setUpWebView(cartId: String?, origin: String) {
        // Runs before loadUrl so the form request is sent without cookies left from earlier
        // sessions.
        removeCookies()

        with(binding.wvCheckoutForm) {
            settings.javaScriptEnabled = true
            settings.loadWithOverviewMode = true

            @Suppress("DEPRECATION")
            settings.setAppCacheEnabled(false)
            // With the app cache off and LOAD_NO_CACHE, every load, including retryLoad's reload,
            // is fetched from the network.
            settings.cacheMode = WebSettings.LOAD_NO_CACHE

            webViewClient = webClient
            // Page scripts reach these objects under the given names; injected objects only appear
            // on the next page load, so they are added before loadUrl.
            addJavascriptInterface(checkoutWebFormInterface, "CheckoutWebFormInterface")
            addJavascriptInterface(checkoutWebFormNavigation, "CheckoutWebFormNavigation")
            loadUrl(viewModel.getFormUrl(cartId, origin))
        }
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    override fun initViewModel() {
        viewModel = getViewModelKoin(CheckoutWebFormViewModel::class) as CheckoutWebFormViewModel
    }

    override fun navigation(event: NavigationEvent<*>) {
        val baseViewModel: BaseViewModel = this.viewModel
        // Observes with this activity as lifecycle owner, so events arrive only while the activity
        // is active and the observer is removed when it is destroyed.
        baseViewModel.navigation.observe(this, object : Observer<NavigationEvent<*>> {
            override fun onChanged(event: NavigationEvent<*>) {
                when (event.code) {
                    // Enables or disables back navigation
                    1 -> backEnabled = event.data as Boolean
                    // Order finished: go home and open the order status
                    2 -> {
                        applicationFlows.gotoHome(this@CheckoutWebFormActivity)
                        // The cast expects code 2 events to carry a Long order id.
                        val orderId: Long = event.data as Long
                        viewModel.goToOrderStatus(orderId, checkoutWebFormNavigation)
                    }
                }
            }
        })
    }

    override fun onNavigationIconClick() {
        onBackPressed()
    }

    /**
     * Steps back through the WebView's history first and closes the activity only when no history
     * remains.
     */
    override fun onBackPressed() {
        if (backEnabled) {
            if (binding.wvCheckoutForm.canGoBack()) {
                binding.wvCheckoutForm.goBack()
            } else {
                super.onBackPressed()
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.checkout_activity_web_form)
        binding.customPrimaryToolbar.setNavigationClickListener(this@CheckoutWebFormActivity)
        binding.viewError.buttonAction = { retryLoad() }
        binding.viewLoader.visibility = View.VISIBLE
        // A fresh launch reads the intent extras; a recreation reads the keys written by
        // onSaveInstanceState.
        if (savedInstanceState == null) {
            val bundle = this.intent.extras
            cartId = bundle?.getString("checkoutCartId")
            origin = bundle?.getString("payment methods").toString()
        } else {
            cartId = savedInstanceState.getSerializable("checkoutCartId") as String?
            origin = savedInstanceState.getSerializable("payment methods") as String
        }
        // Runs on every creation, restores included, so the form is always loaded anew rather than
        // restored from WebView state.
        setUpWebView(cartId, origin)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("checkoutCartId", cartId)
        outState.putSerializable("payment methods", origin)
    }

    companion object {
        private const val TAG = "CheckoutWebFormActivity"

        @JvmStatic
        fun getIntent(activity: Activity): Intent {
            return Intent(activity, CheckoutWebFormActivity::class.java)
        }
    }
}
