package com.renretix.wallet_npo.scanner.views

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.mlkit.vision.barcode.Barcode
import com.renretix.R

/**
 * The screen that reads a barcode with the camera; a subclass hears the barcodes read (or that
 * none could be read) and decides where to go. The camera is a device and is not rebuilt: the
 * screen shows where its preview goes, and the barcodes reach onBarcodeScannedSuccess as the
 * camera's reader hands them.
 */
abstract class BarcodeScannerActivity : AppCompatActivity() {

    abstract fun onBarcodeScannedSuccess(barcodes: List<Barcode>)

    abstract fun onBarcodeScannedFailure()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_barcode_scanner)
    }

    /**
     * The loader covers the preview while what was read is being checked.
     */
    fun showLoading(show: Boolean) {
        findViewById<View>(R.id.barcode_scanner_loading).visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * The scan is over: the next screen replaces this one.
     */
    fun launchActivity(intent: Intent) {
        startActivity(intent)
        finish()
    }
}
