/*
 * Shows a list of ButtonType entries, choosing one of two layouts from how many there are.
 * createItemViewHolder inflates the layout for the view type, and ButtonViewHolder looks up that
 * layout's views. bind then copies the button's logo, title and subtitle into whichever views
 * exist and wires the click to the button's onClick.
 */
package com.renretix.wallet.delivery.movements

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renretix.wallet.R

class HomeButtonsAdapter(private val buttons: List<ButtonType> = emptyList())
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createItemViewHolder(parent, viewType)
    }

    /**
     * The cast holds because createItemViewHolder only ever builds ButtonViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ButtonViewHolder).bind(buttons[position])
    }

    /**
     * The view type depends on this count, so a list of two gives type 2 at both positions.
     */
    override fun getItemCount(): Int = buttons.size

    // The view type selects the layout: two buttons sit side by side, any other count is stacked
    // one button a row.
    override fun getItemViewType(position: Int): Int = if (buttons.size == 2) 2 else 1


    /**
     * Only view types 1 and 2 select a layout. Any other leaves itemView unassigned, and reading
     * it throws.
     */
    private fun createItemViewHolder(parent: ViewGroup, viewType: Int): ButtonViewHolder {
        lateinit var itemView: View
        when (viewType){
            1 -> itemView = LayoutInflater.from(parent.context).inflate(R.layout.home_one_button_layout, parent, false)
            2 -> itemView = LayoutInflater.from(parent.context).inflate(R.layout.home_two_button_layout, parent, false)
        }
        return ButtonViewHolder(itemView, viewType)
    }

    /**
     * Views stay nullable because each layout fills only some of them; for type 2 subTitle stays
     * null.
     */
    inner class ButtonViewHolder(itemView: View, viewType :Int): RecyclerView.ViewHolder(itemView) {
        var logo: ImageView? = null
        var title: TextView? = null
        var subTitle: TextView? = null

        init {
            when(viewType){
                1 -> {
                    logo = itemView.findViewById(R.id.oneButtonLogo)
                    title = itemView.findViewById(R.id.oneButtonTitle)
                    subTitle = itemView.findViewById(R.id.oneButtonSubTitle)
                }
                2 -> {
                    logo = itemView.findViewById(R.id.twoButtonsLogo)
                    title = itemView.findViewById(R.id.twoButtonsTitle)
                }
            }
        }

        /**
         * For a two-button list subTitle is null, so each button's subtitle is not shown, only its
         * logo and title.
         */
        fun bind(button: ButtonType){
            logo?.setImageDrawable(button.logo)
            title?.text = button.title
            subTitle?.text = button.subTitle
            // The listener is set again on every bind, so a recycled view calls the onClick of the
            // button now bound to it.
            itemView.setOnClickListener {
                button.onClick()
            }
        }
    }
}
