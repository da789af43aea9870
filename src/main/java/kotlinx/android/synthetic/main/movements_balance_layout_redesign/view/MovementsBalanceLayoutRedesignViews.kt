@file:Suppress("unused")

package kotlinx.android.synthetic.main.movements_balance_layout_redesign.view

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.renretix.R

/*
 * Accessors for the views of layout movements_balance_layout_redesign, in place of those the kotlinx.android.synthetic compiler
 * plugin generated on View (for a view that inflated the layout): each reads its view by id.
 */

val View.tvWalletBalanceYourBalance: TextView
    get() = findViewById(R.id.tvWalletBalanceYourBalance)

val View.tvWalletBalanceHowMuch: TextView
    get() = findViewById(R.id.tvWalletBalanceHowMuch)

val View.llNewBalance: LinearLayout
    get() = findViewById(R.id.llNewBalance)

val View.newWalletBalanceCurrency: TextView
    get() = findViewById(R.id.newWalletBalanceCurrency)

val View.newWalletBalanceAmount: TextView
    get() = findViewById(R.id.newWalletBalanceAmount)

val View.llHide: LinearLayout
    get() = findViewById(R.id.llHide)

val View.llShow: LinearLayout
    get() = findViewById(R.id.llShow)

val View.llExpirations: LinearLayout
    get() = findViewById(R.id.llExpirations)

val View.tvExpiration: TextView
    get() = findViewById(R.id.tvExpiration)
