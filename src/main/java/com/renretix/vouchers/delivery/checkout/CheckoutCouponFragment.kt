/*
 * Adapts the coupon list screen for checkout. The view model is shared with the host activity and
 * holds the origin, the selected coupon, the active action and the inline error, and the fragment
 * observes these to drive the two lists, the code field and its two buttons. Typing in the code
 * field enables the add button only for a length range. Either button sends the field text to the
 * view model, and the action it publishes decides which button is shown. The origin must reach the
 * view model before the parent's view setup runs.
 */
package com.renretix.vouchers.delivery.checkout

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.renretix.baseui.components.views.CustomPrimaryToolbar
import com.renretix.baseui.components.views.edittext.LabeledEditText
import com.renretix.baseui.extensions.setVisible
import com.renretix.baseui.utils.KeyboardUtils
import com.renretix.vouchers.R
import com.renretix.vouchers.delivery.mycoupons.CouponsStateViewModel
import com.renretix.vouchers.delivery.mycoupons.MyCouponsAdapter
import com.renretix.vouchers.delivery.mycoupons.MyCouponsFragment
import com.renretix.vouchers.domain.model.Coupon
import com.renretix.vouchers.domain.model.UserCoupons
import kotlinx.android.synthetic.main.fragment_checkout_coupons.*
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import kotlin.LazyThreadSafetyMode

open class CheckoutCouponFragment : MyCouponsFragment(), CustomPrimaryToolbar.CustomPrimaryToolbarActionButtonClick {

    /**
     * Resolved on first access without synchronization, so it should only be read from the main
     * thread.
     */
    override val vm: CheckoutCouponsStateViewModel by lazy(LazyThreadSafetyMode.NONE) { getSharedViewModel<CheckoutCouponsStateViewModel>() }

    override fun getLayout() = R.layout.fragment_checkout_coupons

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Falls back to "checkout" when the key is absent; requireArguments throws if no bundle
        // was attached, which getInstance always attaches.
        val origin = requireArguments().getString("origin", "checkout")
        // Stored before super.onViewCreated so the origin is already set when the parent's setup
        // runs.
        vm.setOrigin(origin)

        super.onViewCreated(view, savedInstanceState)
        // The toolbar belongs to the host activity; its action button ends up in
        // onActionButtonClick, and a host without that toolbar simply skips this.
        activity?.findViewById<CustomPrimaryToolbar>(R.id.toolbar)?.setActionButtonClickListener(this)

        buttonClose.setText(R.string.str_unavailable_coupons_continue_checkout)
        textViewSubHeader.setVisible(false)
        textViewUnavailableDescription.setText(R.string.str_unavailable_coupons_description)

        setUpCouponTextField()
    }

    override fun refreshCoupons(coupons: UserCoupons) {
        // The empty placeholder shows only when there are no available coupons.
        viewEmptyAvailableCoupons.setVisible(coupons.availableCoupons.isNullOrEmpty())
        myCouponsAdapter.setData(coupons.availableCoupons.toMutableList())
        unavailableAdapter.setData(coupons.unavailableCoupons.toMutableList())

        // Called after the unavailable adapter gets its data, so the title follows the new item
        // count.
        refreshUnavailableTitle()
    }

    protected open fun selectCoupon(coupon: Coupon?) {
        myCouponsAdapter.selectCoupon(coupon)
    }

    override fun initViewModel() {
        super.initViewModel()

        vm.selectedCoupon.observe(this, Observer { selectCoupon(it) })
        vm.activeAction.observe(this, Observer { updateAction(it) })
        vm.inlineErrorMessage.observe(this, Observer { showInlineError(it) })
    }

    override fun setUpActionButtons() {

        // Both buttons make the same view model call with the current text; updateAction keeps
        // only one of them visible at a time.
        buttonAddCoupon?.setOnClickListener { vm.actionButtonClicked(editTextCouponCode.text) }
        buttonApply?.setOnClickListener { vm.actionButtonClicked(editTextCouponCode.text) }
    }

    override fun handleState(state: String) {
        when (state) {
            "CLOSE_SCREEN" -> activity?.finish()
            else -> super.handleState(state)
        }
    }

    override fun setUpRecyclerView(useNewCards: Boolean) {
        // This fragment is the click listener, so row taps arrive in onClicked.
        myCouponsAdapter = CheckoutCouponsAdapter(this, null)
        recyclerViewCoupon.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recyclerViewCoupon.adapter = myCouponsAdapter


        unavailableAdapter = UnavailableCheckoutCouponsAdapter()
        recyclerViewCouponUnavailable.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recyclerViewCouponUnavailable.adapter = unavailableAdapter
        // Since the view model outlives the view, coupons already loaded fill the lists at once
        // instead of waiting for the next refreshCoupons.
        vm.userCoupons.value?.let {
            myCouponsAdapter.setData(it.availableCoupons.toMutableList())
            unavailableAdapter.setData(it.unavailableCoupons.toMutableList())
        }
    }

    override fun onClicked(coupon: Coupon) {
        vm.selectCoupon(coupon)
    }

    override fun onActionButtonClick() {
        vm.deselectCoupon()
    }

    private fun getTextFocusListener(): View.OnFocusChangeListener {
        // Only gaining focus is reported; losing focus does nothing, and editing ends through
        // resetState.
        return View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                vm.userEditingStarted()
                vm.editTextCouponClicked()
            }
        }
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
            override fun afterTextChanged(s: Editable) {
                // Nothing to do now
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // Nothing to do now
            }

            override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
                // With min 3 and max 60, two characters keep the button disabled, three enable it,
                // and sixty-one disable it again.
                buttonAddCoupon?.apply { isEnabled = text.length in CODE_MIN_LENGTH..CODE_MAX_LENGTH }
                if (text.isEmpty()) editTextCouponCode.clearError()
            }
        }
    }

    private fun refreshUnavailableTitle() {
        val adapter = recyclerViewCouponUnavailable.adapter
        // Hidden only when an adapter is set and empty; a missing adapter leaves the title
        // visible.
        textViewUnavailableTitle.setVisible(adapter == null || adapter.itemCount != 0)
    }

    /**
     * Emptying the field also fires the text watcher, which clears any error. Moving focus to the
     * container means the field's focus listener fires again only on a new tap.
     */
    private fun resetState() {
        vm.userEditingFinished()
        buttonAddCoupon?.apply { isEnabled = false }
        editTextCouponCode?.setText("")
        containerView.requestFocus()
        KeyboardUtils.hideKeyboard(editTextCouponCode?.editText)
    }

    private fun setUpCouponTextField() {
        editTextCouponCode?.apply {
            inputType = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS

            setLabeledEditTextListener(getPressClearListener())
            onFocusChangeListener = getTextFocusListener()

            // Uppercases typed and pasted text even if the keyboard ignores the caps flag.
            filters = arrayOf(InputFilter.AllCaps())

            addTextChangedListener(getTextWatcher())
        }
    }

    private fun showInlineError(messageRes: Int) {

        // A resource id of 0 means no error, so the field is reset. Any other id stops the loading
        // state, focuses the field and shows the message.
        if (messageRes != 0) {
            editTextCouponCode.setIsLoading(false)
            editTextCouponCode.requestFocus()
            editTextCouponCode.errorMessage = getString(messageRes)
        } else {
            resetState()
        }
    }

    private fun updateAction(action: CouponsStateViewModel.Action) {
        when (action) {
            // APPLY swaps the add button for the apply button, which is enabled only while a
            // coupon is selected.
            CouponsStateViewModel.Action.APPLY -> {
                buttonAddCoupon?.apply { visibility = View.GONE }

                containerView.requestFocus()
                KeyboardUtils.hideKeyboard(editTextCouponCode?.editText)

                buttonApply?.apply {
                    visibility = View.VISIBLE
                    isEnabled = vm.selectedCoupon.value != null
                }
            }
            // VALIDATE brings back the add button, disabled until the text watcher sees a length
            // in range.
            CouponsStateViewModel.Action.VALIDATE -> {
                buttonApply?.apply { visibility = View.GONE }
                buttonAddCoupon?.apply {
                    visibility = View.VISIBLE
                    isEnabled = false
                }
            }
            CouponsStateViewModel.Action.NONE -> {}
        }
    }

    companion object {
        /**
         * A null origin becomes "checkout", the same default onViewCreated uses.
         */
        fun getInstance(origin: String?): CheckoutCouponFragment {
            val fragment = CheckoutCouponFragment()
            val args = Bundle()
            args.putString("origin", origin ?: "checkout")
            fragment.arguments = args
            return fragment
        }

        private const val CODE_MIN_LENGTH = 3
        private const val CODE_MAX_LENGTH = 60
    }
    /**
     * Assigned in setUpRecyclerView; reading it earlier throws.
     */
    protected open lateinit var unavailableAdapter: MyCouponsAdapter
}
