/*
 * Handles a tap on a suggested top-up amount. It writes that amount into the activity's amount
 * field and places the cursor after it.
 */
package com.renretix.wallet.delivery.top_up

import android.view.View
import android.widget.EditText
import com.renretix.wallet.R
import java.util.Queue

internal class TopUpSuggestedAmountClickListener(
    private val amount: Int,
    private val activity: TopUpActivity,
    queue: Queue<*>
) :
    View.OnClickListener {
    /**
     * The field is looked up on every click. The selection index equals the digit count, so an
     * amount of 150 becomes "150" with the cursor at 3, after the last digit.
     */
    override fun onClick(view: View?) {
        (activity.findViewById<View>(R.id.topUpAmount) as EditText).setText(amount.toString())
        (activity.findViewById<View>(R.id.topUpAmount) as EditText).setSelection(amount.toString().length)
    }
}
