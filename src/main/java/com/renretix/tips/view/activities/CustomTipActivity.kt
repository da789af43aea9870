/*
 * Screen where the user types a custom tip amount that is kept prefixed with the currency symbol
 * and forwarded to CustomTipViewModel. A TextWatcher built from the view model's symbol calls
 * addSymbol on every edit, which rewrites the field and returns the amount passed to updateAmount.
 * The field `current` holds the last text written back, so the watcher can tell a user edit from
 * its own rewrite. The view model's acceptAction closes the screen, back and the toolbar icon both
 * cancel through it, and the numeric keyboard is shown on resume and hidden on pause.
 */
package com.renretix.tips.view.activities

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.renretix.baseui.components.views.CustomPrimaryToolbar
import com.renretix.baseui.views.BaseMVVMActivity
import com.renretix.utils.Event
import com.renretix.models.extensions.empty
import com.renretix.tips.R
import com.renretix.tips.businesslogic.viewmodels.CustomTipViewModel
import com.renretix.tips.databinding.ActivityCustomTipBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class CustomTipActivity : BaseMVVMActivity(), CustomPrimaryToolbar.CustomPrimaryToolbarNavigationClick {
    private val customTipViewModel: CustomTipViewModel by viewModel()
    private lateinit var binding: ActivityCustomTipBinding
    /**
     * Last text written into the field, symbol included; starts empty.
     */
    private var current = String.empty()

    private fun getAmountTextWatcher(currencySymbol: String): TextWatcher {
        return object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            /**
             * Only afterTextChanged does work, and it passes the symbol-free result of addSymbol
             * to the view model.
             */
            override fun afterTextChanged(editable: Editable) = customTipViewModel.updateAmount(
                addSymbol(this, editable.toString(), currencySymbol)
            )
        }
    }

    // Strips currency symbol characters from the input and shows it prefixed with the symbol
    private fun addSymbol(textWatcher: TextWatcher, userInput: String, currencySymbol: String): String {
        var cleanString = userInput
        // When the text equals what was last written, nothing is rewritten and the input is
        // returned as is.
        if (userInput != current) {
            // The watcher is detached before setText, since setText would otherwise call
            // afterTextChanged again and re-enter this method.
            binding.amountEditText.removeTextChangedListener(textWatcher)
            // Every character that appears anywhere in the symbol is dropped, e.g. with symbol "$"
            // the input "$125" becomes "125" and the field is reset to "$125".
            cleanString = userInput.filterNot { char -> currencySymbol.indexOf(char) >= 0 }
            current = "${currencySymbol}$cleanString"
            binding.amountEditText.apply {
                setText(current)
                // The cursor is moved to the end so further typing appends after the rewritten
                // text.
                setSelection(current.length)
                addTextChangedListener(textWatcher)

                // The hint is refreshed on each rewrite with the view model's symbol, minimum and
                // maximum.
                val neutralMessage = getString(R.string.tips_custom_form_neutral_message, customTipViewModel.currencySymbol, customTipViewModel.minAmount, customTipViewModel.maxAmount)
                setNeutralMessage(neutralMessage)
            }
        }
        return cleanString
    }

    private fun hideKeyboard() {
        // Keyboard failures are only printed, so pausing never fails on them.
        try {
            val view = this.findViewById<View>(android.R.id.content)
            if (view != null) {
                (this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    private fun showNumericKeyboard() {
        try {
            val inputMethodManager = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

            // The forced toggle is followed by an explicit request for the amount field, which
            // then takes focus.
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
            inputMethodManager.showSoftInput(
                binding.amountEditText, 0
            )
            binding.amountEditText.getFocus()
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    override fun onBackPressed() {
        // The view model is told about the cancel before the activity is finished.
        customTipViewModel.onCancelAction()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_custom_tip)
        binding.lifecycleOwner = this
        binding.viewModel = customTipViewModel
        // Only digits are accepted from the keyboard; the symbol is added by the watcher.
        binding.amountEditText.inputType = InputType.TYPE_CLASS_NUMBER
        binding.amountEditText.addTextChangedListener(getAmountTextWatcher(customTipViewModel.currencySymbol))
        binding.customPrimaryToolbar.setNavigationClickListener(this)
        customTipViewModel.acceptAction.observe(
            this,
            object : Observer<Event<Any?>> {
                // Any emitted event, whatever its content, closes the screen.
                override fun onChanged(t: Event<Any?>?) {
                    finish()
                }
            }
        )
    }

    override fun onNavigationIconClick() {
        // The toolbar icon goes through onBackPressed so it also triggers the cancel action.
        onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        hideKeyboard()
    }

    override fun onResume() {
        super.onResume()
        showNumericKeyboard()
    }
}
