/*
 * Runs a phone-validation flow. On first creation it adds the number-entry fragment and passes it
 * the origin from the launching intent. The code-validation step and the final result arrive
 * through the contract callbacks. Each exit first sends a PhoneValidationEvent through the view
 * model, then sets a result and finishes. A global layout listener on the root view publishes
 * keyboard open/closed changes into a LiveData.
 */
package com.renretix.useraccount.v1.delivery.phoneValidation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewTreeObserver
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.MutableLiveData
import com.renretix.baseui.extensions.isKeyboardOpen
import com.renretix.baseui.extensions.getRootView
import com.renretix.baseui.utils.KeyboardUtils
import com.renretix.baseui.utils.view.ActivityUtils
import com.renretix.baseui.views.BaseInitializedActivity
import com.renretix.models.extensions.empty
import com.renretix.useraccount.R
import com.renretix.useraccount.v1.infrastructure.model.PhoneValidationEvent
import kotlin.LazyThreadSafetyMode
import org.koin.androidx.viewmodel.ext.android.getViewModel

class PhoneValidationActivity : BaseInitializedActivity(), PhoneValidationContract {

    private val vm: PhoneValidationViewModel by lazy(mode = LazyThreadSafetyMode.NONE) {
        getViewModel<PhoneValidationViewModel>()
    }

    /**
     * Written only by the layout listener and only when the state flips, so it stays null until
     * the first change.
     */
    val isKeyboardOpen: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }

    private fun configureToolbar() {
        findViewById<Toolbar>(R.id.collapsingToolbar).setNavigationOnClickListener { onNavigationIconClick() }
    }

    private fun getOrigin(): String {
        // A missing extra gives an empty origin instead of null.
        return intent.getStringExtra("phoneValidationOrigin") ?: String.empty()
    }

    private fun globalLayoutListener(): ViewTreeObserver.OnGlobalLayoutListener {
        return object : ViewTreeObserver.OnGlobalLayoutListener {
            /**
             * Captured when the listener is built in onCreate, after setContentView, so the first
             * flip is measured against the initial layout.
             */
            private var lastState = isKeyboardOpen()

            override fun onGlobalLayout() {
                val newState = isKeyboardOpen()
                // onGlobalLayout fires on every layout pass, so this check keeps repeated passes
                // from emitting the same value.
                if (newState != lastState) {
                    isKeyboardOpen.value = newState
                    lastState = newState
                }
            }
        }
    }

    private fun goToEnterPhoneNumber() {
        ActivityUtils.addFragmentToActivity(
            supportFragmentManager,
            EnterNumberFragment.newInstance(getOrigin()),
            R.id.fragment_container
        )
    }

    private fun onNavigationIconClick() {
        // The keyboard is hidden before leaving so it does not linger over the previous screen.
        KeyboardUtils.closeKeyboard(this)
        onBackPressed()
    }

    override fun finishWithError() {
        vm.sendEvent(PhoneValidationEvent(false))
        // Custom result code reported to the caller when validation fails
        setResult(-2)
        finish()
    }

    override fun goToValidateCode() {
        ActivityUtils.slideFragmentToActivity(
            supportFragmentManager,
            ValidateNumberFragment(),
            R.id.fragment_container
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_phone_validation_v1)
        getRootView().viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener())
        // After recreation the fragment manager restores the existing fragment, so adding another
        // would stack a duplicate.
        if (savedInstanceState == null) {
            goToEnterPhoneNumber()
        }
        configureToolbar()
    }

    override fun onValidationSuccess() {
        vm.sendEvent(PhoneValidationEvent(true))
        setResult(Activity.RESULT_OK)
        finish()
    }

    companion object {
        /**
         * Stores the origin under the same key that getOrigin reads.
         */
        fun getIntent(context: Context, origin: String): Intent {
            val intent = Intent(context, PhoneValidationActivity::class.java)
            intent.putExtra("phoneValidationOrigin", origin)
            return intent
        }
    }
}
