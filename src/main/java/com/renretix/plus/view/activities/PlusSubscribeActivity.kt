/*
 * Loads the Plus plans for the selected country, shows the first plan's monthly fee, and enables
 * subscribing only once a plan is known. Tapping subscribe goes to the card chooser through the
 * navigation command. When a CARD_REQUEST result comes back OK, the stored plan, the session's
 * user id, the country and the payment state's selected card are sent to PlusServiceHelper as a
 * subscription request. Both helper listeners are set in onCreate before the plans are requested,
 * and cleared in onDestroy.
 */
package com.renretix.plus.view.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.renretix.R
import com.renretix.baseui.deprecated.navigation.NavigationCommandI
import com.renretix.di.ext.inject
import com.renretix.models.models.payment.PaymentState
import com.renretix.models.errors.ConnectionError
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.Session
import com.renretix.models.models.plus.PlusPlan
import com.renretix.models.models.plus.SubscriptionRequest
import com.renretix.models.results.PlusSubscriptionResult
import com.renretix.plus.PlusServiceHelper
import com.renretix.plus.PlusState

/**
 * Subscribing to Plus: the country's plan and its monthly fee, and the button that subscribes with
 * the card the Plus card path gives; once subscribed, the screen closes with RESULT_OK (the caller's moveBack rides in the intent).
 */
class PlusSubscribeActivity : AppCompatActivity() {

    private val plusServiceHelper: PlusServiceHelper by inject()
    private val locationDataRepository: LocationDataRepository by inject()
    private val session: Session by inject()
    private val navigation: NavigationCommandI by inject()
    private val paymentState: PaymentState by inject()
    /**
     * Null until a plans reply with at least one entry arrives; while it is null, onActivityResult
     * sends no subscription.
     */
    private var plan: PlusPlan? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_plus_subscribe)
        val message = findViewById<TextView>(R.id.plusSubscribeMessage)
        val subscribe = findViewById<Button>(R.id.plusSubscribeButton)
        plusServiceHelper.plansListener = object : PlusServiceHelper.PlansListener {
            override fun success(result: List<PlusPlan>) {
                // Only the first plan is used. An empty list leaves plan null and the button
                // disabled, and no message is shown.
                result.firstOrNull()?.let {
                    plan = it
                    findViewById<TextView>(R.id.plusSubscribeFee).text = getString(R.string.plus_monthly_fee, it.currentConfig.monthlyFee)
                    subscribe.isEnabled = true
                }
            }

            override fun error(e: Throwable) {
                message.setText(R.string.service_error_500)
            }

            // Both listeners drive the same progress view.
            override fun executing(isExecuting: Boolean) = showProgress(isExecuting)
        }
        plusServiceHelper.subscriptionListener = object : PlusServiceHelper.SubscriptionListener {
            override fun success(result: PlusSubscriptionResult) {
                // Set before setResult and finish, so it is already true when the caller resumes.
                PlusState.isNewSubscribedPlusUser = true
                setResult(RESULT_OK)
                finish()
            }

            override fun error(e: Throwable, c: ConnectionError) {
                // The service's reason for refusing, if it gave one.
                message.text = c.errorMessage ?: getString(R.string.service_error_500)
            }

            override fun executing(isExecuting: Boolean) = showProgress(isExecuting)
        }
        // Disabled until the plans reply stores a plan, so a tap cannot open the card path with
        // nothing to subscribe to.
        subscribe.isEnabled = false
        // The membership is paid by card: the Plus card path (the card chooser and its card form) comes first.
        subscribe.setOnClickListener { navigation.gotoCreditCardChooser(this, true) }
        plusServiceHelper.getPlusPlans(locationDataRepository.countryId)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The card form has left the card it took in the payment state.
        if (requestCode == CARD_REQUEST && resultCode == RESULT_OK) {
            // The session's user id goes in as it is, with no 0 default as the status screen uses.
            plan?.let { plusServiceHelper.postSubscription(SubscriptionRequest(it.id, session.userId, locationDataRepository.countryId, paymentState.selectedCreditCard)) }
        }
    }

    private fun showProgress(isExecuting: Boolean) {
        findViewById<View>(R.id.plusSubscribeProgress).visibility = if (isExecuting) View.VISIBLE else View.GONE
    }

    override fun onDestroy() {
        // Both listeners are cleared, so the helper stops holding objects that refer to this
        // activity's views.
        plusServiceHelper.plansListener = null
        plusServiceHelper.subscriptionListener = null
        super.onDestroy()
    }

    companion object {
        private const val MOVE_BACK = "move_back"
        private const val CARD_REQUEST = 113

        @JvmStatic
        fun getIntent(activity: Activity, moveBack: String): Intent =
            Intent(activity, PlusSubscribeActivity::class.java).putExtra(MOVE_BACK, moveBack)
    }
}
