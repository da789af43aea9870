package com.renretix.useraccount.v1.delivery.phoneValidation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import com.renretix.baseui.views.BaseInitializedActivity
import com.renretix.models.extensions.empty
import com.renretix.useraccount.R
import com.renretix.useraccount.v1.infrastructure.RxBus
import com.renretix.useraccount.v1.infrastructure.model.PhoneValidationEvent
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Asks the user to confirm before the phone validation starts. Accepting opens
 * [PhoneValidationActivity] and hands its result back to the caller; declining, or leaving the
 * validation without an answer, posts a failed [PhoneValidationEvent] so whoever waits on the bus
 * gets one.
 */
class ValidationConfirmationActivity : BaseInitializedActivity() {

    private val vm: ValidationConfirmationViewModel by viewModel()
    private val rxBus: RxBus by inject()

    private val origin: String
        get() = intent.getStringExtra(ORIGIN) ?: String.empty()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_validation_confirmation_v1)
        findViewById<Button>(R.id.validation_confirmation_accept).setOnClickListener { onAccepted() }
        findViewById<Button>(R.id.validation_confirmation_cancel).setOnClickListener { onCancelled() }
        if (savedInstanceState == null) {
            vm.trackShowConfirmationDialog(origin)
        }
    }

    override fun onBackPressed() {
        onCancelled()
    }

    private fun onAccepted() {
        vm.trackConfirmationDialogAccepted(origin)
        startActivityForResult(PhoneValidationActivity.getIntent(this, origin), REQUEST_CODE_PHONE_VALIDATION)
    }

    private fun onCancelled() {
        vm.trackConfirmationDialogCancelled(origin)
        finishWith(Activity.RESULT_CANCELED, notify = true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE_PHONE_VALIDATION) {
            // PhoneValidationActivity posts its own event on success and on error; only a
            // validation left with back still needs one.
            finishWith(resultCode, notify = resultCode == Activity.RESULT_CANCELED)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun finishWith(resultCode: Int, notify: Boolean) {
        if (notify) {
            rxBus.send(PhoneValidationEvent(false))
        }
        setResult(resultCode)
        finish()
    }

    companion object {
        private const val ORIGIN = "phoneValidationOrigin"
        private const val REQUEST_CODE_PHONE_VALIDATION = 300

        fun getIntent(context: Context, origin: String): Intent =
            Intent(context, ValidationConfirmationActivity::class.java).putExtra(ORIGIN, origin)
    }
}
