package com.renretix.courier.view.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import com.renretix.baseui.views.BaseMVVMActivity
import com.renretix.courier.R
import com.renretix.courier.businesslogic.handlers.navigation.CourierFlowHandler
import com.renretix.courier.businesslogic.handlers.webnavigation.CourierWebFormNavigation
import com.renretix.courier.businesslogic.handlers.webtracking.CourierWebFormInterface
import com.renretix.courier.businesslogic.viewmodels.CourierWebFormViewModel
import com.renretix.courier.utils.UrlAction
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The courier (send-a-package) web form. The page talks to the app through two JavaScript
 * interfaces (navigation and tracking); the pages it goes to decide whether the order was
 * created (the screen closes with RESULT_OK) or the form is left.
 */
class CourierWebFormActivity : BaseMVVMActivity() {

    private val viewModel: CourierWebFormViewModel by viewModel()
    private val courierFlowHandler: CourierFlowHandler by lazy { getKoin().get<CourierFlowHandler>() }
    private val webNavigation: CourierWebFormNavigation by lazy {
        getKoin().get<CourierWebFormNavigation> { parametersOf(this) }
    }
    private val webTracking: CourierWebFormInterface by lazy { getKoin().get<CourierWebFormInterface>() }

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.courier_activity_web_form)
        webNavigation.setFinishFormAction { finish() }
        findViewById<WebView>(R.id.courierWebView).apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            addJavascriptInterface(webNavigation, NAVIGATION_INTERFACE)
            addJavascriptInterface(webTracking, TRACKING_INTERFACE)
            webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean =
                    onFormUrl(url)
            }
            loadUrl(viewModel.formUrl)
        }
    }

    /**
     * True when the page the form goes to ends the form, so the web view does not load it.
     */
    private fun onFormUrl(url: String): Boolean = when (viewModel.getUrlAction(url)) {
        UrlAction.NOTIFY_ORDER_SUCCESS -> {
            setResult(Activity.RESULT_OK)
            finish()
            true
        }
        UrlAction.CLOSE_FORM -> {
            finish()
            true
        }
        UrlAction.CONTINUE -> false
    }

    override fun onDestroy() {
        // The form can be opened again once this one is gone.
        courierFlowHandler.setIsCourierFormOpen(false)
        super.onDestroy()
    }

    companion object {
        private const val NAVIGATION_INTERFACE = "CourierNavigation"
        private const val TRACKING_INTERFACE = "CourierTracking"

        fun getIntent(context: Context): Intent = Intent(context, CourierWebFormActivity::class.java)
    }
}
