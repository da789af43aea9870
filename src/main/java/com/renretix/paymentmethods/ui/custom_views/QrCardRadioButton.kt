/*
 * A card row that binds one QrCard into card_bottom_sheet_layout and uses its radioButton as the
 * checked state. Only the QrCard constructor inflates and binds, so a row made by the primary
 * constructor has no inflated layout and no qrCard set.
 */
package com.renretix.paymentmethods.ui.custom_views

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import com.bumptech.glide.Glide
import com.renretix.R
import com.renretix.paymentmethods.domain.entities.QrCard

class QrCardRadioButton  @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : QrCardsRadioGroup.QrCardRadioButtonRow(context, attrs, defStyle) {

    constructor(context: Context, qrCard: QrCard) : this(context) {
        this.qrCard = qrCard
        inflate(context, R.layout.card_bottom_sheet_layout, this)
        // The inner RadioButton consumes its own tap, so the tap is forwarded to the row's click
        // listener, which the group sets in addRow to uncheck the other rows.
        findViewById<RadioButton>(R.id.radioButton).setOnClickListener { v -> this@QrCardRadioButton.callOnClick() }
        val formattedSuffix = resources.getString(R.string.card_suffix_dots, qrCard.suffix)
        val formattedInfo = resources.getString(R.string.topup_card_info, qrCard.getTypeString(context), qrCard.expireDate)
        findViewById<TextView>(R.id.cardSuffix).text = formattedSuffix
        findViewById<TextView>(R.id.cardInfo).text = formattedInfo
        // The promo view is made visible only for non-empty text; otherwise its visibility stays
        // as the layout defines it.
        if(qrCard.promoText != null && qrCard.promoText!!.isNotEmpty()) {
            findViewById<TextView>(R.id.cardPromoText).visibility = TextView.VISIBLE
            findViewById<TextView>(R.id.cardPromoText).text = qrCard.promoText
        }
        // Glide.with(this) ties the image request to this view's lifecycle.
        Glide.with(this)
            .load(qrCard.getIconUrl())
            .into(findViewById<ImageView>(R.id.cardImage))
    }

    override fun isChecked(): Boolean = findViewById<RadioButton>(R.id.radioButton).isChecked

    override fun setChecked(checked: Boolean) {
        findViewById<RadioButton>(R.id.radioButton).isChecked = checked
    }

    override fun toggle() {
        findViewById<RadioButton>(R.id.radioButton).toggle()
    }

}
