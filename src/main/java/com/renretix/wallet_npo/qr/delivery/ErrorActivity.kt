package com.renretix.wallet_npo.qr.delivery

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.renretix.R

/**
 * The QR read could not confirm the order's delivery: Try again opens the scanner for the same
 * order again (its origin "reloadedQR", as the scanner tracks a second try).
 */
internal class ErrorActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_qr_error)
        val orderId = intent.getLongExtra(ORDER_ID_EXTRA, 0L)
        findViewById<TextView>(R.id.qr_error_retry).setOnClickListener {
            startActivity(QrScannerActivity.getIntent(this, orderId, RELOADED_ORIGIN))
            finish()
        }
    }

    companion object {
        private const val ORDER_ID_EXTRA = "ORDER_ID_EXTRA"
        private const val RELOADED_ORIGIN = "reloadedQR"

        fun getIntent(source: Context, orderId: Long): Intent =
            Intent(source, ErrorActivity::class.java).putExtra(ORDER_ID_EXTRA, orderId)
    }
}
