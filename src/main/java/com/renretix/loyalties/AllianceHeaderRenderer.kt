package com.renretix.loyalties

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.renretix.R
import com.renretix.baseui.components.adapters.renderer.ViewRenderer
import com.renretix.models.models.loyalty.ProgramType
import com.renretix.shoplist.cells.shopsheader.ShopsHeaderViewModel
import javax.inject.Inject

/**
 * The header above a subscribed program's shops: how many shops take part, told as the program's
 * kind says it (shops with the discount, or shops where the benefit is earned).
 */
class AllianceHeaderRenderer @Inject constructor() :
    ViewRenderer<ShopsHeaderViewModel, View>(ShopsHeaderViewModel::class) {

    private var programType: ProgramType? = null

    fun setProgramType(programType: ProgramType?) {
        this.programType = programType
    }

    override fun create(parent: ViewGroup): View = inflate(R.layout.home_separator_open_shops, parent)

    override fun bind(view: View, model: ShopsHeaderViewModel, position: Int) {
        val text = if (programType == ProgramType.BENEFITS) R.plurals.alliance_shops_benefits else R.plurals.alliance_shops_discounts
        view.findViewById<TextView>(R.id.home_separator_title).text =
            view.resources.getQuantityString(text, model.quantity, model.quantity)
        view.findViewById<View>(R.id.cuisines_view_all).visibility = View.GONE
    }
}
