/*
 * Screen where the user types a coupon code and submits it to AddCouponViewModel. The text field
 * is forced to upper case, and the add button is enabled only for lengths 3 to 60. A click hides
 * the keyboard and hands the text to the view model, whose two LiveData streams drive the outcome:
 * an error shows a negative toast and leaves the screen open, while success returns the coupon
 * value to the caller through an activity result and closes the screen.
 */
package com.renretix.vouchers.delivery.addcoupon

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher

import androidx.lifecycle.Observer

import com.renretix.baseui.components.views.CustomPrimaryToolbar
import com.renretix.baseui.components.views.edittext.LabeledEditText
import com.renretix.baseui.extensions.getRootView
import com.renretix.baseui.utils.KeyboardUtils
import com.renretix.baseui.views.BaseMVVMActivity
import com.renretix.baseui.views.PeyaToast
import com.renretix.vouchers.R
import com.renretix.vouchers.domain.model.Coupon

import kotlinx.android.synthetic.main.layout_add_coupon.*

import org.koin.androidx.viewmodel.ext.android.getViewModel

class AddCouponActivity : BaseMVVMActivity(), CustomPrimaryToolbar.CustomPrimaryToolbarNavigationClick {

    /**
     * Created without synchronization, so first access must happen on one thread; here that is the
     * main thread in onCreate.
     */
    private val vm: AddCouponViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<AddCouponViewModel>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_add_coupon)

        collapsing_toolbar.setNavigationIcon(R.drawable.ic_close_black)
        collapsing_toolbar.setNavigationClickListener(this)
        collapsing_toolbar.setTitle(R.string.coupon_add)

        setUpCouponTextField()

        // The raw field text is sent as-is; the length check only gates the button, and the view
        // model does no local validation.
        buttonAddCoupon.setOnClickListener {
            KeyboardUtils.hideKeyboard(editTextCouponCode.editText)
            vm.addCouponCode(editTextCouponCode.getText())
        }

        // A null or empty message is still delivered here and replaced by the generic coupon error
        // in showError.
        vm.errorMessage.observe(this,
            Observer<String> {
                error: String? ->
                showError(error)
            }
        )
        // Success ends the activity, so only the first coupon delivered has an effect.
        vm.successMessage.observe(this,
            Observer<Coupon> {
                coupon: Coupon ->
                reserveSuccessful(coupon)
            }
        )
    }

    override fun onNavigationIconClick() {
        finish()
    }

    private fun getPressClearListener(): LabeledEditText.LabeledEditTextListener {
        return object : LabeledEditText.LabeledEditTextListener {
            override fun onPressClear() {
                resetState()
            }
        }
    }

    private fun getTextWatcher(): TextWatcher {
        return object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Bounds are inclusive: 2 characters keep the button disabled, 3 and 60 enable it,
                // 61 disables it again.
                buttonAddCoupon.isEnabled = s.length >= 3 && s.length <= 60
                // Clearing the field by hand also removes any error shown on it.
                if (s.isEmpty()) editTextCouponCode.clearError()
            }

            override fun afterTextChanged(s: Editable) = Unit
        }
    }

    /**
     * Callers read the coupon value from the result intent under COUPON_VALUE.
     */
    private fun reserveSuccessful(coupon: Coupon) {
        val intent = Intent().also {
            it.putExtra(COUPON_VALUE, coupon.value)
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Runs when the field's clear control is pressed: it empties the text, disables the button,
     * moves focus to the container and hides the keyboard.
     */
    private fun resetState() {
        buttonAddCoupon.isEnabled = false
        editTextCouponCode.text = ""
        container.requestFocus()
        KeyboardUtils.hideKeyboard(editTextCouponCode.editText)
    }

    private fun setUpCouponTextField() {
        val inputFlags = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
        editTextCouponCode.setHint(getString(R.string.coupon_code_label))
        editTextCouponCode.setInputType(inputFlags)
        editTextCouponCode.setLabeledEditTextListener(getPressClearListener())
        // The AllCaps filter upper-cases pasted or typed text even if the keyboard ignores the
        // caps flag.
        editTextCouponCode.editText.setFilters(arrayOf<InputFilter>(InputFilter.AllCaps()))
        editTextCouponCode.addTextChangedListener(getTextWatcher())
    }

    private fun showError(resourceMessageError: String?) {
        val messageError = if (resourceMessageError.isNullOrEmpty()) getString(R.string.str_error_coupon_general_error) else resourceMessageError
        showToast(messageError, PeyaToast.ToastType.TYPE_NEGATIVE)
    }

    private fun showToast(message: String, type: PeyaToast.ToastType) {
        PeyaToast.show(getRootView(), message, type, PeyaToast.Duration.LENGTH_LONG)
    }

    companion object {
        const val COUPON_VALUE = "COUPON_VALUE"
    }
}
