/*
 * Shows one selectable option row: the inflated choice_item_view displays the model's name and a
 * tick whose visibility follows the model's selected flag. bindView makes a click on the row
 * notify the listener, then mark the model selected and redraw the tick. Nothing here sets
 * selected back to false, so unticking other rows is left to the owner of the list.
 */
package com.renretix.shopdetail.dialog

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.renretix.R
import com.renretix.extensions.ContextUtils

class ChoiceListView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private var view: View? = null
    private var itemChoiceClickListener: ItemChoiceClickListener? = null

    init {
        ContextUtils.getUiComponent(context).inject(this)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Inflating with this as root attaches the layout to the frame and returns this, so view
        // is the row itself and its click covers the whole row.
        view = View.inflate(context, R.layout.choice_item_view, this)
    }

    /**
     * GONE rather than INVISIBLE, so an unselected row does not keep space for the tick.
     */
    private fun showTick(viewModel: ChoiceListViewModel) {
        if (viewModel.selected) {
            val view = findViewById<ImageView>(R.id.imageTick)
            view.visibility = View.VISIBLE
        } else {
            val view = findViewById<ImageView>(R.id.imageTick)
            view.visibility = View.GONE
        }
    }

    fun bindView(viewModel: ChoiceListViewModel, listener: ItemChoiceClickListener?) {
        itemChoiceClickListener = listener

        view?.setOnClickListener {
            // The listener runs before selected is set to true, so it still sees the previous
            // state.
            listener?.onItemChoiceClick(viewModel)
            viewModel.selected = true
            showTick(viewModel)
        }

        val view = findViewById<TextView>(R.id.choiceName)
        view.text = viewModel.name
        showTick(viewModel)
    }
}
