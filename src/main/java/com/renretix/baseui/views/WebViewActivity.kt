/*
 * Shows a web page inside WebViewFragment, taking the page URL, toolbar title and an
 * entry-direction flag from intent extras. onCreate reads the extras before it creates the
 * fragment, so the URL is known when the fragment is built. The toolbar's navigation click and the
 * back key both go to the fragment, and finish picks its exit animation from the from_right flag.
 */
package com.renretix.baseui.views

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import com.renretix.baseui.R
import com.renretix.baseui.components.views.CustomPrimaryToolbar
import com.renretix.baseui.views.webview.WebViewFragment

open class WebViewActivity : BaseMVVMActivity(), CustomPrimaryToolbar.CustomPrimaryToolbarNavigationClick {
    private var title: String? = null
    private var url: String? = null
    private var fromRight: Boolean = false
    private var webFragment: WebViewFragment? = null

    private fun setupNavigation() {
        // A missing extra means false, which keeps the default navigation icon.
        fromRight = intent?.extras?.getBoolean(FROM_RIGHT) ?: false
        if (fromRight) {
            findViewById<CustomPrimaryToolbar>(R.id.customPrimaryToolbar).setNavigationIcon(R.drawable.ic_arrow_back)
        }
    }

    private fun setupToolbar() {
        title = intent?.extras?.getString(TITLE)
        url = intent?.extras?.getString(URL)

        // With no TITLE extra the toolbar keeps its layout title.
        title?.let {
            findViewById<CustomPrimaryToolbar>(R.id.customPrimaryToolbar).title = it
        }

        findViewById<CustomPrimaryToolbar>(R.id.customPrimaryToolbar).setNavigationClickListener(this)
    }

    override fun finish() {
        // The transition override is applied right after finishing, with slide-right when entered
        // from the right and slide-up otherwise.
        super.finish()
        if (fromRight) {
            overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right)
        } else {
            overridePendingTransition(R.anim.no_change, R.anim.slide_out_up)
        }
    }

    override fun onBackPressed() {
        // super is not called, so leaving the screen depends entirely on the fragment.
        webFragment?.onActivityBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view_baseui)
        setupToolbar()
        setupNavigation()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Assignment replaces all other system UI flags with the light-status-bar flag, which
            // exists only from API 23.
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }

        // url can be null when the intent came from an overload without a URL.
        webFragment = WebViewFragment.ConfigBuilder().newFragmentInstance(url)
        webFragment?.let {
            supportFragmentManager.beginTransaction().replace(R.id.fragment, it).commit()
        }
    }

    override fun onNavigationIconClick() {
        onBackPressed()
    }

    companion object {
        private const val URL = "url"
        private const val TITLE = "title"
        private const val FROM_RIGHT = "from_right"

        fun getIntent(context: Context, title: String, url: String): Intent = Intent(context, WebViewActivity::class.java).apply {
            putExtra(URL, url)
            putExtra(TITLE, title)
        }

        /**
         * Carries no extras, so url and title are null and fromRight is false.
         */
        fun getIntent(sourceActivity: Activity): Intent = Intent(sourceActivity, WebViewActivity::class.java)

        fun getIntent(sourceActivity: Activity, fromRight: Boolean): Intent = Intent(sourceActivity, WebViewActivity::class.java).apply {
            putExtra(FROM_RIGHT, fromRight)
        }
    }
}
