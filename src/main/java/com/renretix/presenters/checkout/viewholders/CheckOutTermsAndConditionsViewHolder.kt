package com.renretix.presenters.checkout.viewholders

import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renretix.R
import com.renretix.models.checkout.CheckoutStateRepository
import com.renretix.presenters.terms.api.TermsAndConditionsCallbackClick
import com.renretix.presenters.terms.api.TermsAndConditionsComponent

/**
 * The terms and conditions row: the text with its two links, and the check box that records the
 * user's acceptance in the checkout state. Terms whose latest version is already approved need no
 * check: the box is hidden and they count as accepted.
 */
class CheckOutTermsAndConditionsViewHolder(
    itemView: View,
    private val termsAndConditionsComponent: TermsAndConditionsComponent,
    private val checkoutStateRepository: CheckoutStateRepository,
    private val termsAndConditionsCallbackClick: TermsAndConditionsCallbackClick
) : RecyclerView.ViewHolder(itemView) {

    private val checkBox: CheckBox = itemView.findViewById(R.id.terms_and_conditions_check)
    private val textView: TextView = itemView.findViewById(R.id.terms_and_conditions_text)

    init {
        checkBox.setOnClickListener { checkoutStateRepository.isTermsAndConditionsChecked = checkBox.isChecked }
        // Without it the text view never hands taps to the links' spans.
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    fun bind() {
        val termsAndConditions = checkoutStateRepository.termsAndConditions
        textView.text = termsAndConditionsComponent.getTextToShow(termsAndConditions, termsAndConditionsCallbackClick)
        if (termsAndConditions?.haveLatestVersionAproved == true) {
            checkBox.visibility = View.GONE
            checkoutStateRepository.isTermsAndConditionsChecked = true
        } else {
            checkBox.visibility = View.VISIBLE
            checkBox.isChecked = checkoutStateRepository.isTermsAndConditionsChecked
        }
    }
}
