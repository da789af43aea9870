/*
 * Shows a titled toolbar above a WebView, which loads either a web address or inline HTML taken
 * from the "url" intent extra. The "from_right" extra is read in onCreate and kept in a field, and
 * onBackPressed uses it to pick the exit animation. The getIntent helpers add only that flag, so
 * callers must put "title" and "url" in the intent themselves.
 */
package com.renretix.activities.webviews

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.core.util.PatternsCompat
import com.renretix.R
import com.renretix.activities.BaseActivity
import com.renretix.baseui.components.views.CustomPrimaryToolbar

@Deprecated(message = "En base-ui")
class WebViewActivity : BaseActivity(), CustomPrimaryToolbar.CustomPrimaryToolbarNavigationClick {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        intent.extras?.let {
            // The title is required: a missing extras bundle or a missing title throws, so the
            // activity fails at launch.
            val title = it.getString("title") ?: throw IllegalArgumentException("Missing required parameters")
            val url = it.getString("url").orEmpty()
            // getBoolean returns false when the key is absent, which is the case for intents built
            // with getIntent(Activity).
            val fromRight = it.getBoolean(FROM_RIGHT)
            val customPrimaryToolbar = findViewById<CustomPrimaryToolbar>(R.id.customPrimaryToolbar)
            customPrimaryToolbar.setTitle(title)
            customPrimaryToolbar.setNavigationClickListener(this@WebViewActivity)
            if (fromRight) {
                customPrimaryToolbar.setNavigationIcon(R.drawable.ic_arrow_back)
            }
            val decorView: View = window.decorView
            val uiOptions: Int = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            decorView.systemUiVisibility = uiOptions
            val webView = findViewById<WebView>(R.id.webView)
            val settings: WebSettings = webView.settings
            settings.javaScriptEnabled = true
            // Text that matches the web-URL pattern is loaded as a page; any other text, including
            // the empty string used when "url" is missing, is rendered as HTML markup.
            if (PatternsCompat.WEB_URL.matcher(url).matches()) {
                webView.loadUrl(url)
            } else {
                webView.loadData(url, HTML_TEXT, null)
            }
            // This is stored so that onBackPressed can choose the exit animation.
            this.fromRight = fromRight
        } ?: throw IllegalArgumentException("Missing required parameters")
    }

    override fun onNavigationIconClick() {
        onBackPressed()
    }

    override fun onBackPressed() {
        finish()
        // Screens opened from the right slide back out to the right; all others slide up.
        if (fromRight) {
            overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right)
        } else {
            overridePendingTransition(R.anim.no_change, R.anim.slide_out_up)
        }
    }

    private var fromRight: kotlin.Boolean = false

    companion object {
        private const val HTML_TEXT: String = "text/html"
        private const val FROM_RIGHT: String = "from_right"

        fun getIntent(sourceActivity: Activity): Intent {
            return Intent(sourceActivity, WebViewActivity::class.java)
        }

        fun getIntent(sourceActivity: Activity, fromRight: kotlin.Boolean): Intent {
            val intent: Intent = getIntent(sourceActivity)
            intent.putExtra(FROM_RIGHT, fromRight)
            return intent
        }
    }
}
