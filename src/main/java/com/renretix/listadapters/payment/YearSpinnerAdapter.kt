/*
 * Both the closed spinner and its drop-down rows come from ArrayAdapter's own views, then get
 * FontsUtil's regular typeface before they are returned.
 */
package com.renretix.listadapters.payment

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.renretix.baseui.utils.ui.FontsUtil

/** The months or years a card's expiry spinner offers, each row in the app's regular font. */
class YearSpinnerAdapter(
    context: Context,
    @LayoutRes layout: Int,
    items: ArrayList<String>,
    private val fontsUtil: FontsUtil
) : ArrayAdapter<String>(context, layout, items) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        super.getView(position, convertView, parent).withRegularFont()

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
        super.getDropDownView(position, convertView, parent).withRegularFont()

    /**
     * A row view that is not a TextView keeps its typeface; apply returns the same view either
     * way.
     */
    private fun View.withRegularFont() = apply { (this as? TextView)?.typeface = fontsUtil.regular }
}
