package com.renretix.wallet.delivery.kyc

import android.app.Activity
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.wallet.R
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * What the user needs at hand; going on asks the service whether the user's identity is already
 * known, and a compliant user is done.
 */
class KycDocumentationWelcomeActivity : AppCompatActivity(), PeyaKoinComponent {

    private val viewModel by lazy { getViewModel<KycViewModel>() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message_wallet)
        findViewById<TextView>(R.id.walletMessageTitle).setText(R.string.wallet_kyc_documentation_title)
        findViewById<TextView>(R.id.walletMessageBody).setText(R.string.wallet_kyc_documentation_body)
        viewModel.compliance.observe(this) { compliance ->
            if (compliance.compliant) {
                setResult(Activity.RESULT_OK)
                finish()
            } else {
                viewModel.loadForm()
            }
        }
        findViewById<Button>(R.id.walletMessageAction).apply {
            setText(R.string.wallet_kyc_start)
            setOnClickListener { viewModel.loadCompliance() }
        }
    }
}
