package com.renretix.wallet.delivery.corporate

import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import com.renretix.baseui.views.webview.client.CustomWebViewClient
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.wallet.delivery.corporate.utils.UrlAction

/**
 * The corporate e-mail confirmation page of the link's secret, in a web view; the page's way
 * out closes the screen.
 */
class CorporateEmailWebViewActivity : AppCompatActivity(), PeyaKoinComponent {

    private val viewModel by lazy { CorporateEmailWebViewModelProvider(this)() as CorporateEmailWebViewModel }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val url = viewModel.getWebViewUrl(viewModel.getSecret(intent))
            val fragment = CorporateEmailWebViewFragment.newInstance(url, ExitClient())
            supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commit()
        } else {
            // A fragment restored from its arguments has the default client: this screen's is set again before its view is made.
            (supportFragmentManager.findFragmentById(android.R.id.content) as? CorporateEmailWebViewFragment)?.setCustomWebViewClient(ExitClient())
        }
    }

    private inner class ExitClient : CustomWebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            if (viewModel.getUrlAction(request?.url?.toString().orEmpty()) == UrlAction.FINISH) {
                finish()
                return true
            }
            return super.shouldOverrideUrlLoading(view, request)
        }
    }
}
