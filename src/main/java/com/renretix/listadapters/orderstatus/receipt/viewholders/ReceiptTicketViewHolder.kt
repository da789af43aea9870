/*
 * Binds one receipt line inside a reused list row, picking its layout from the view model's
 * typeView code. bindView casts the incoming model and hands it to loadView. loadView first resets
 * visibility for the plain-row codes, then sets the text style and a formatted price or discount
 * string for each code. Code 5 instead hides the plain row and shows a separate discount banner
 * whose look depends on the isPlusReBrand flag given at construction.
 */
package com.renretix.listadapters.orderstatus.receipt.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import com.renretix.R
import com.renretix.baseui.extensions.setGone
import com.renretix.baseui.extensions.setVisible
import com.renretix.listadapters.orderstatus.receipt.viewmodels.ReceiptTicketViewModel
import java.text.DecimalFormat

class ReceiptTicketViewHolder(view: View, private val currencySymbol: String, private val isPlusReBrand: Boolean) : BaseReceiptViewHolder(view) {
    private val txtReceiptTicketName = view.findViewById(R.id.txtReceiptTicketName) as TextView
    private val txtReceiptTicketPrice = view.findViewById(R.id.txtReceiptTicketPrice) as TextView
    private val plusDiscountLayout = view.findViewById(R.id.plusDiscountLayout) as RelativeLayout
    private val plusDiscountAmount = view.findViewById(R.id.plusDiscountAmount) as TextView
    private val discountPlusTextView = view.findViewById(R.id.discountPlusTextView) as TextView
    private val discountLogoPlus = view.findViewById(R.id.discountLogoPlus) as ImageView
    private val plusDiscountBackground = view.findViewById(R.id.plusDiscountBackground) as ImageView
    /**
     * Keeps at most two fraction digits and drops trailing zeros, so 12.50 prints as 12.5 and 10.0
     * as 10; the decimal separator follows the default locale.
     */
    private val decimalFormat = DecimalFormat("0.##")

    private fun loadView(ticketViewModel: ReceiptTicketViewModel) {
        txtReceiptTicketName.text = ticketViewModel.title
        // Rows are reused, so codes 0 to 4 undo the hidden state a previous code-5 bind may have
        // left; codes outside 0 to 5 change only the name text.
        if (ticketViewModel.typeView in 0..4) {
            txtReceiptTicketName.setVisible()
            txtReceiptTicketPrice.setVisible()
            plusDiscountLayout.setGone()
        }
        when (ticketViewModel.typeView) {
            0 -> {
                setTextStyle(R.style.LatoLeft14PxRegularDarkGray)
                txtReceiptTicketPrice.text = String.format(PRICE_FORMAT, this.currencySymbol, decimalFormat.format(ticketViewModel.amount.toDouble()) )
            }

            1 -> {
                setTextStyle(R.style.LatoLeft14PxRegularDarkGray)
                // Code 1 shows the amount with a leading minus, so symbol "$" and amount 3 give "-
                // $3".
                txtReceiptTicketPrice.text = String.format(DISCOUNT_FORMAT, this.currencySymbol, decimalFormat.format(ticketViewModel.amount.toDouble()))
            }

            // The banner carries only the amount; the title set above sits in a view that is
            // hidden here.
            5 -> {
                plusDiscountAmount.text = String.format(DISCOUNT_FORMAT, this.currencySymbol, decimalFormat.format(ticketViewModel.amount.toDouble()))
                txtReceiptTicketName.setGone()
                txtReceiptTicketPrice.setGone()
                plusDiscountLayout.setVisible()
                if (isPlusReBrand){
                    plusDiscountBackground.setImageResource(R.drawable.plus_gradient_horizontal)
                    discountPlusTextView.setText(R.string.plus_discount_re_brand)
                    discountLogoPlus.setGone()
                } else {
                    plusDiscountBackground.setImageResource(R.drawable.blue_gradient)
                    discountPlusTextView.setText(R.string.plus_discount)
                    discountLogoPlus.setVisible()
                }
            }
            3 -> {
                setTextStyle(R.style.LatoLeft14PxRegularDarkGray)
                txtReceiptTicketPrice.text = String.format(PRICE_FORMAT, this.currencySymbol, decimalFormat.format(ticketViewModel.amount.toDouble()))
            }

            2 -> {
                // Code 2 is the only one with the larger bold style; the other plain-row codes use
                // the 14px regular gray style.
                setTextStyle(R.style.LatoLeft18PxBold)
                txtReceiptTicketPrice.text = String.format(PRICE_FORMAT, this.currencySymbol, decimalFormat.format(ticketViewModel.amount.toDouble()))
            }

            4 -> {
                setTextStyle(R.style.LatoLeft14PxRegularDarkGray)
                txtReceiptTicketPrice.text = String.format(PRICE_FORMAT, this.currencySymbol, decimalFormat.format(ticketViewModel.amount.toDouble()))
            }

            else -> {}
        }
    }

    private fun setTextStyle(style: Int) {
        // Both views get the same appearance, so name and price always match within a row.
        TextViewCompat.setTextAppearance(this.txtReceiptTicketName, style)
        TextViewCompat.setTextAppearance(this.txtReceiptTicketPrice, style)
    }

    public override fun bindView(viewModel: Any) {
        // Any model that is not a ReceiptTicketViewModel makes this cast throw a
        // ClassCastException.
        loadView(viewModel as ReceiptTicketViewModel)
    }

    // Ticket rows draw no separator line, so there is nothing to bind here.
    public override fun bindView(viewModel: Any, viewLine: Boolean) {
    }

    companion object {
        /**
         * The currency symbol goes directly before the formatted number with no space, so "$" and
         * 12.5 give "$12.5".
         */
        private const val PRICE_FORMAT = "%s%s"
        private const val DISCOUNT_FORMAT = "- %s%s"
        private const val PRICE_DECIMAL_FORMAT = "0.##"
    }
}
