/*
 * Shows whether the signed-in user has Plus in the selected country, and offers the subscribe
 * screen when they don't. onCreate registers this activity as PlusServiceHelper's subscription
 * listener before it asks for the status, and onDestroy clears it. Replies therefore come back
 * through success, error and executing. After a successful subscription, a caller that passed
 * "checkout" gets RESULT_OK and this screen closes; with any other origin, the status is loaded
 * again.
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
import com.renretix.di.ext.inject
import com.renretix.models.errors.ConnectionError
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.Session
import com.renretix.models.models.plus.SubscriptionResult
import com.renretix.plus.PlusServiceHelper

/**
 * The user's Plus status: subscribed or not, as the service says for the selected country; a user
 * without Plus goes on to subscribe. Opened from the checkout ("checkout"), a new subscription
 * goes back to it.
 */
class PlusStatusActivity : AppCompatActivity(), PlusServiceHelper.GetSubscriptionListener {

    private val plusServiceHelper: PlusServiceHelper by inject()
    private val session: Session by inject()
    private val locationDataRepository: LocationDataRepository by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_plus_status)
        findViewById<Button>(R.id.plusStatusSubscribe).setOnClickListener {
            // The subscribe screen is given this screen's origin as its moveBack extra.
            startActivityForResult(PlusSubscribeActivity.getIntent(this, origin()), SUBSCRIBE_REQUEST)
        }
        // Set before loadStatus so the reply has somewhere to go. onDestroy sets it back to null,
        // so the helper stops pointing at this activity.
        plusServiceHelper.getSubscriptionListener = this
        loadStatus()
    }

    /**
     * A missing extra becomes "", which never equals CHECKOUT, so such a caller gets the status
     * reloaded instead.
     */
    private fun origin(): String = intent.getStringExtra(GO_TO_CHECKOUT).orEmpty()

    private fun loadStatus() {
        // When the session has no user id, 0 is sent in its place.
        plusServiceHelper.getSubscription(session.userId ?: 0L, locationDataRepository.countryId, false)
    }

    override fun success(result: SubscriptionResult) {
        findViewById<TextView>(R.id.plusStatusText).setText(if (result.isSubscribed) R.string.plus_status_subscribed else R.string.plus_status_not_subscribed)
        // A subscribed user gets the button hidden (GONE, so it takes no space), not just
        // disabled.
        findViewById<Button>(R.id.plusStatusSubscribe).visibility = if (result.isSubscribed) View.GONE else View.VISIBLE
    }

    override fun error(e: Throwable, c: ConnectionError) {
        findViewById<TextView>(R.id.plusStatusText).setText(R.string.service_error_500)
    }

    override fun executing(isExecuting: Boolean) {
        findViewById<View>(R.id.plusStatusProgress).visibility = if (isExecuting) View.VISIBLE else View.GONE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful subscription counts; a cancelled or failed subscribe screen leaves the
        // current status on show.
        if (requestCode == SUBSCRIBE_REQUEST && resultCode == RESULT_OK) {
            if (origin() == CHECKOUT) {
                setResult(RESULT_OK)
                finish()
            } else {
                loadStatus()
            }
        }
    }

    override fun onDestroy() {
        plusServiceHelper.getSubscriptionListener = null
        super.onDestroy()
    }

    companion object {
        private const val GO_TO_CHECKOUT = "go_to_checkout"
        private const val CHECKOUT = "checkout"
        private const val SUBSCRIBE_REQUEST = 156

        @JvmStatic
        fun getIntent(activity: Activity, goToCheckout: String): Intent =
            Intent(activity, PlusStatusActivity::class.java).putExtra(GO_TO_CHECKOUT, goToCheckout)
    }
}
