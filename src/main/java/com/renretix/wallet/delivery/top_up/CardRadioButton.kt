/*
 * A selectable row showing one card. The card-taking constructor stores the card and inflates the
 * card layout into the row. It then fills in the suffix, the type and expiry line, optional promo
 * text and the card icon, which Glide loads. The checked state is kept by the inner RadioButton,
 * and clicks on that button are passed on to the row's own click handling.
 */
package com.renretix.wallet.delivery.top_up

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import com.bumptech.glide.Glide
import com.renretix.wallet.R
import com.renretix.wallet.domain.entities.Card
import com.renretix.wallet.infrastructure.FlavourManager

class CardRadioButton : CardsRadioGroup.CardRadioButtonRow {
    /**
     * These members read the inner RadioButton, so they need the layout inflated. Only the card
     * constructor inflates it; the three plain constructors do not.
     */
    override fun isChecked(): Boolean = findViewById<RadioButton>(R.id.radioButton).isChecked

    override fun setChecked(checked: Boolean) {
        findViewById<RadioButton>(R.id.radioButton).isChecked = checked
    }

    override fun toggle() {
        val radioButton = findViewById<RadioButton>(R.id.radioButton)
        radioButton.toggle()
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    constructor(context: Context, card: Card) : this(context) {
        // This is assigned before inflation so that the lateinit card from CardRadioButtonRow is
        // set by the time the parent group reads it.
        this.card = card
        FrameLayout.inflate(context, R.layout.card_bottom_sheet_layout, this)
        val radioButton = findViewById<RadioButton>(R.id.radioButton)
        // callOnClick passes a click on the inner button to any listener set on the row itself.
        radioButton.setOnClickListener { callOnClick() }

        val suffix = resources.getString(R.string.card_suffix_dots, card.suffix)
        val info = resources
            .getString(R.string.topup_card_info, card.getTypeString(context), card.expireDate)

        val lblSuffix = findViewById<TextView>(R.id.cardSuffix)
        lblSuffix.text = suffix
        val lblInfo = findViewById<TextView>(R.id.cardInfo)
        lblInfo.text = info

        // The promo view is made visible only when promoText is non-null and non-empty. Otherwise
        // it keeps the visibility set in the layout.
        card.promoText?.let {
            if (it.isNotEmpty()) {
                findViewById<TextView>(R.id.cardPromoText).also { promoTextView ->
                    promoTextView.visibility = View.VISIBLE
                    promoTextView.text = card.promoText
                    FlavourManager.setTextViewDrawable(promoTextView, "ic_wallet_mini")
                }
            }
        }
        Glide.with(this).load(card.iconUrl).into(findViewById<ImageView>(R.id.cardImage))
    }
}
