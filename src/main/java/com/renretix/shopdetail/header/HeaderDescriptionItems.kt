package com.renretix.shopdetail.header

import android.view.View
import android.widget.TextView
import com.renretix.R

/** A header banner row with one line: the description on its colour. */
class HeaderSingleDescriptionItem(private val view: View) {
    fun bindView(model: HeaderItemViewModel) {
        view.findViewById<TextView>(R.id.textViewHeaderDescription).apply {
            text = model.description
            setBackgroundColor(model.color)
        }
    }
}

/** A header banner row with two lines, each on its own colour; without a second text only the first shows. */
class HeaderDualDescriptionItem(private val view: View) {
    fun bindView(model: HeaderItemViewModel) {
        view.findViewById<TextView>(R.id.textViewHeaderDescription).apply {
            text = model.description
            setBackgroundColor(model.color)
        }
        view.findViewById<TextView>(R.id.textViewHeaderSecondDescription).apply {
            text = model.secondDescription
            setBackgroundColor(model.secondColor)
            visibility = if (model.secondDescription.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }
}
