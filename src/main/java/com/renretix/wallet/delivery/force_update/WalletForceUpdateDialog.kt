/*
 * Shows a dialog that sends the user to this app's store listing: onCreate inflates the layout and
 * wires the update button to open it, and show clears the window background before displaying.
 */
package com.renretix.wallet.delivery.force_update

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatDialog
import com.renretix.wallet.R
import kotlinx.android.synthetic.main.wallet_force_update_dialog_layout.*

class WalletForceUpdateDialog(
    context: Context, theme: Int = 0
) : AppCompatDialog(context, theme) {

    private val updateDeepLink = "https://play.google.com/store/apps/details?id="

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.wallet_force_update_dialog_layout)

        updateButton.setOnClickListener {
            // The store details prefix plus this app's package name forms the listing address for
            // the running app.
            val uri = Uri.parse(updateDeepLink + context.packageName)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            it.context.startActivity(intent)
        }
    }

    override fun show() {
        // Replacing the default window background first leaves only the layout's own drawing
        // visible once super.show runs.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        super.show()
    }
}
