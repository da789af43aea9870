/*
 * Scans a QR code to confirm delivery of one order. onCreate reads the order id and origin from
 * the launch intent and passes them to QrViewModel. It then watches the view model's loading,
 * success and error streams. Each scan result goes to the view model. A success or an error opens
 * a follow-up screen.
 */
package com.renretix.wallet_npo.qr.delivery

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import com.google.mlkit.vision.barcode.Barcode
import com.renretix.wallet_npo.qr.domain.OrderResponse
import com.renretix.wallet_npo.scanner.views.BarcodeScannerActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class QrScannerActivity : BarcodeScannerActivity() {
    private lateinit var origin: String

    private val qrViewModel: QrViewModel by viewModel()

    override fun onBarcodeScannedSuccess(barcodes: List<Barcode>) {
        qrViewModel.onBarcodeReceived(barcodes)
    }

    /**
     * A failed scan gives no feedback here and reaches no view model call.
     */
    override fun onBarcodeScannedFailure() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // A missing extras bundle throws. A missing order id key makes getLong return 0, so that
        // case does not throw.
        val orderId = intent?.extras?.getLong(ORDER_ID_EXTRA) ?: throw IllegalArgumentException()
        // Both extras are required, so start this activity through getIntent.
        origin = intent?.extras?.getString(ORIGIN_EXTRA) ?: throw IllegalArgumentException()

        qrViewModel.init(origin, orderId)

        qrViewModel.showSuccess.observe(this, Observer<OrderResponse> {
            // Only the order's total amount reaches the congrats screen.
            launchActivity(SuccessCongratsActivity.getIntent(this, it.totalAmount))
        })

        qrViewModel.showError.observe(this, Observer<Boolean> {
            launchActivity(ErrorActivity.getIntent(this, orderId))
            // Changes the origin extra on this activity's intent to the same value the view model
            // switches to after a thrown confirmation error.
            intent?.putExtra(ORIGIN_EXTRA, "reloadedQR")
        })

        qrViewModel.showLoading.observe(this, Observer<Boolean> {
            showLoading(it)
        })
    }

    companion object {
        private const val ORDER_ID_EXTRA = "ORDER_ID_EXTRA"
        private const val ORIGIN_EXTRA = "ORIGIN_EXTRA"

        /**
         * Builds the only intent shape that onCreate accepts, with both extras set.
         */
        fun getIntent(source: Context, orderId: Long, origin: String): Intent {
            val intent = Intent(source, QrScannerActivity::class.java)
            intent.putExtra(ORDER_ID_EXTRA, orderId)
            intent.putExtra(ORIGIN_EXTRA, origin)
            return intent
        }
    }
}
