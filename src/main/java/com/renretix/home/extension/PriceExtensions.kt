package com.renretix.home.extension

import android.graphics.Paint
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.renretix.home.R

/** A product's price with no discount: plain text in the regular colour. */
fun TextView.setNormalPrice(price: String) {
    text = price
    paintFlags = paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
    setTextColor(ContextCompat.getColor(context, R.color.night_blue_2))
    visibility = View.VISIBLE
}

/** A discounted product's price, in the discount colour. */
fun TextView.setDiscountPrice(price: String) {
    text = price
    paintFlags = paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
    setTextColor(ContextCompat.getColor(context, R.color.discount_color))
    visibility = View.VISIBLE
}

/** The price before the discount, struck through. */
fun TextView.setOldPrice(oldPrice: String) {
    text = oldPrice
    paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    visibility = View.VISIBLE
}
