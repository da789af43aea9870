/*
 * Shows the total of an order whose delivery was confirmed, taken from the extra that getIntent
 * puts in, and closes when Done is tapped.
 */
package com.renretix.wallet_npo.qr.delivery

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.renretix.R

/**
 * The delivery was confirmed with the rider's QR: the screen shows the order's total, paid; Done
 * closes it.
 */
internal class SuccessCongratsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_qr_success_congrats)
        // If the extra is missing, the amount falls back to 0.0, so the screen shows a zero total
        // rather than failing.
        val totalAmount = intent.getDoubleExtra(TOTAL_AMOUNT_EXTRA, 0.0)
        // The amount is passed as the format argument of the qr_success_amount string resource, so
        // that resource decides how it is written.
        findViewById<TextView>(R.id.qr_success_amount).text = getString(R.string.qr_success_amount, totalAmount)
        // Done only finishes this screen and returns no result to the caller.
        findViewById<TextView>(R.id.qr_success_done).setOnClickListener { finish() }
    }

    companion object {
        private const val TOTAL_AMOUNT_EXTRA = "TOTAL_AMOUNT_EXTRA"

        fun getIntent(source: Context, totalAmount: Double): Intent =
            Intent(source, SuccessCongratsActivity::class.java).putExtra(TOTAL_AMOUNT_EXTRA, totalAmount)
    }
}
