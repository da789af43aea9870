/*
 * Hosts a feedback web page in a WebViewFragment and keeps a loader animating until the page has
 * finished loading. onCreate builds the fragment from the view model's URL. It wires in request
 * headers from getHeaders, a client that ends the loader, and two injected JavaScript bridges.
 * Events from the generic bridge either close the screen or pile up into the activity result. The
 * intent extras written by getIntent carry the feedback map and the deep link flag that the other
 * methods read back.
 */
package com.renretix.feedback.view.activities

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.databinding.DataBindingUtil
import com.renretix.baseui.extensions.setVisible
import com.renretix.baseui.views.BaseMVVMActivity
import com.renretix.baseui.views.webview.CustomHeadersInterface
import com.renretix.baseui.views.webview.WebViewFragment
import com.renretix.baseui.views.webview.client.CustomWebViewClient
import com.renretix.di.ext.inject
import com.renretix.feedback.R
import com.renretix.feedback.businesslogic.handlers.FeedbackFlowHandler
import com.renretix.feedback.businesslogic.handlers.webnavigation.GenericJavaWebInterface
import com.renretix.feedback.businesslogic.handlers.webnavigation.OnGenericFunctionExecuted
import com.renretix.feedback.businesslogic.handlers.webtracking.TrackingAnyJavaWebInterface
import com.renretix.feedback.businesslogic.viewmodels.FeedbackWebViewModel
import com.renretix.feedback.databinding.FeedbackWebActivityBinding

/**
 * Implements OnGenericFunctionExecuted so the generic bridge can call sendGenericEvent, and
 * CustomHeadersInterface so the fragment can ask this activity for extra request headers.
 */
class FeedbackWebActivity : BaseMVVMActivity(), OnGenericFunctionExecuted, CustomHeadersInterface {
    private val genericInterface: GenericJavaWebInterface by inject()
    private val trackingInterface: TrackingAnyJavaWebInterface by inject()
    private lateinit var binding: FeedbackWebActivityBinding
    private var webFragment: WebViewFragment? = null
    private val viewModel: FeedbackWebViewModel by inject()
    private val feedbackFlowHandler: FeedbackFlowHandler by inject()
    /**
     * Grows with every non-close event and is never cleared, so each result holds all events so
     * far; after two events the result carries a list of two maps.
     */
    private var eventDataList: ArrayList<HashMap<String, Any?>> = arrayListOf()

    // When opened from a deep link, go to the shop list instead of just closing
    private fun finishAction() = if (intent.extras?.get(ARG_IS_FROM_DEEPLINK) as Boolean) navigationUtils.gotoShopListDeepLink(this) else finish()

    /**
     * Builds a fresh client each call; onPageFinished stops the loader and makes the WebView
     * visible, so the page appears only once it has loaded.
     */
    private fun getWebClient(): CustomWebViewClient {
        return object : CustomWebViewClient() {

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                binding.feedbackLoader?.cancelLoader()
                view?.setVisible()
            }
        }
    }

    /**
     * The origin entry of the feedback map becomes the Peya-App-Origin header; a missing entry
     * turns into the text "null" through the string template.
     */
    override fun getHeaders(): Map<String, String> {
        val data = intent.extras?.get(ARG_FEEDBACK_DATA) as Map<String, String>
        val origin = "${data[ORIGIN]}"

        return mapOf(
            Pair(PEYA_APP_ORIGIN, origin)
        )
    }

    /**
     * Back presses are handed to the fragment instead of finishing the activity here.
     */
    override fun onBackPressed() {
        webFragment?.onActivityBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.feedback_web_activity)
        binding.feedbackLoader.animateLoader()
        // The light status bar flag exists only from API 23, and this assignment replaces any
        // other system UI flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }

        // If newFragmentInstance returns null, no listener, header source, client or bridge is set
        // and nothing is attached.
        webFragment = WebViewFragment.ConfigBuilder().newFragmentInstance(viewModel.getFeedbackUrl())?.also { webFragment ->
            genericInterface.onSendEvent = this
            webFragment.addCustomHeaders(this)
            webFragment.setCustomWebViewClient(getWebClient())
            webFragment.addJavaWebInterface(genericInterface)
            webFragment.addJavaWebInterface(trackingInterface)
            supportFragmentManager.beginTransaction().replace(R.id.feedback_web_fragment, webFragment).commit()
        }
    }

    override fun initViewModel() {
        @Suppress("UNCHECKED_CAST") val data = intent.extras?.get(ARG_FEEDBACK_DATA) as MutableMap<String, String>
        viewModel.feedbackData = data
    }

    override fun onPause() {
        super.onPause()
        // Paired with onResume so the flow handler knows whether the review web is currently in
        // front.
        feedbackFlowHandler.setIsReviewWebOpen(isOpen = false)
    }

    override fun onResume() {
        super.onResume()
        feedbackFlowHandler.setIsReviewWebOpen(isOpen = true)
    }

    override fun sendGenericEvent(eventData: HashMap<String, Any?>) {
        // A CLOSE event leaves without setting a new result; any other event is appended and the
        // whole list is set as RESULT_OK data, replacing the earlier result.
        if (eventData[EVENT] == CLOSE_EVENT) finishAction() else {
            eventDataList.add(eventData)
            Intent().apply { this.putExtra(ARG_GENERIC_DATA, eventDataList) }.also { setResult(Activity.RESULT_OK, it) }
        }
    }

    companion object {
        private const val CLOSE_EVENT = "CLOSE"
        private const val EVENT = "event"
        private const val ARG_IS_FROM_DEEPLINK = "arg_is_from_deeplink"
        private const val ARG_FEEDBACK_DATA = "arg_feedback_data"
        private const val ARG_GENERIC_DATA = "arg_generic_data"
        private const val ORIGIN = "origin"
        private const val PEYA_APP_ORIGIN = "Peya-App-Origin"
        /**
         * A true isFromDeeplink sets FLAG_ACTIVITY_NEW_TASK, overwriting any other flags, and
         * finishAction later reads the same flag to choose between the shop list and finish.
         */
        fun getIntent(sourceActivity: Activity?, feedbackData: HashMap<String, String>, isFromDeeplink: Boolean): Intent {
            return Intent(sourceActivity, FeedbackWebActivity::class.java).apply {
                val extras = Bundle().apply { }
                this.putExtra(ARG_FEEDBACK_DATA, feedbackData)
                this.putExtra(ARG_IS_FROM_DEEPLINK, isFromDeeplink)
                this.putExtras(extras)
                if (isFromDeeplink) this.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
        }
    }
}
