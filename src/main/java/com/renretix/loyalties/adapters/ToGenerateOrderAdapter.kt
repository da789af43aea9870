/*
 * Shows one card per LoyaltyBenefit in a horizontal list: partner name, registered date with
 * currency and amount, and a line with the benefit count, lowercased name and send date. Card
 * width depends on how many items there are, and the bind step adds end spacing so the row does
 * not sit flush against the edge. The click handler is read from the adapter field when a card is
 * tapped, so setOnClick can replace it at any time.
 */
package com.renretix.loyalties.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renretix.R
import com.renretix.listadapters.homerestaurantlistadapter.ItemDisplayUtils
import com.renretix.models.models.loyalty.LoyaltyBenefit
import com.renretix.models.utils.DateFormatter
import java.text.DecimalFormat
import java.util.Locale

class ToGenerateOrderAdapter(
    val currencySymbol: String,
    val ordersList: List<LoyaltyBenefit>
) : RecyclerView.Adapter<ToGenerateOrderAdapter.AllianceOrderViewHolder>() {

    companion object {
        val WIDTH_LIST_SIZE = 80f
        val WIDTH_SINGLE_SIZE = 100f
        /**
         * Keeps at most two decimals and drops trailing zeros, e.g. 12.0 shows as "12", 12.5 as
         * "12.5" and 3.456 as "3.46".
         */
        val DECIMAL_FORMAT = "#.##"
    }

    val decimalFormat = DecimalFormat(DECIMAL_FORMAT)

    private var onClick: (LoyaltyBenefit) -> Unit = {}

    /**
     * Several items get 80f so the next card peeks into view; a single item gets 100f, e.g. 3
     * items gives 80f and 1 item gives 100f.
     */
    private fun getItemWidthPercentage(itemCount: Int): Float {
        return if (itemCount > 1) WIDTH_LIST_SIZE else WIDTH_SINGLE_SIZE
    }

    override fun getItemCount(): Int = ordersList.size

    fun setOnClick(click: ((LoyaltyBenefit) -> Unit)) {
        this.onClick = click
    }

    override fun onBindViewHolder(holder: AllianceOrderViewHolder, position: Int) {
        holder.bind(ordersList[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AllianceOrderViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.to_generate_order_item, parent, false)
        // ordersList is fixed for the adapter's life, so every holder it creates gets the same
        // width.
        view.layoutParams.width = ItemDisplayUtils.containerWidth(
            parent.context.resources.displayMetrics,
            getItemWidthPercentage(ordersList.size)
        )
        ItemDisplayUtils.getEndPadding(parent.context, ordersList.size)
        return AllianceOrderViewHolder(view)
    }

    inner class AllianceOrderViewHolder(private val binding: View) : RecyclerView.ViewHolder(binding) {
        /**
         * with(item) lets the fields below refer to the benefit directly, and inside it this is
         * the LoyaltyBenefit.
         */
        fun bind(item: LoyaltyBenefit, position: Int) = with(item) {
            itemView.findViewById<TextView>(R.id.restaurant_name).run {
                text = partnerName
            }

            itemView.findViewById<TextView>(R.id.order_date_price).run {
                text = itemView.context.getString(
                    R.string.alliance_benefits_date_total,
                    DateFormatter.formatDate(registeredDate, "yyyy-MM-dd'T'HH:mm:ss'Z'", "dd/MM/yy"),
                    currencySymbol,
                    decimalFormat.format(totalAmount)
                )
            }

            itemView.findViewById<TextView>(R.id.to_generate_count_date).run {
                text = itemView.context.getString(
                    R.string.alliance_benefit_count_date,
                    benefit.toString(),
                    benefitName.lowercase(Locale.getDefault()),
                    DateFormatter.formatDate(dateWhenSend, "yyyy-MM-dd'T'HH:mm:ss'Z'", "dd/MM/yy")
                )
            }

            val spacingSize = itemView.context.resources.getDimensionPixelSize(R.dimen.one_standard_size)
            (itemView.layoutParams as RecyclerView.LayoutParams).apply {
                // Margins are reset on every non-last position because holders are recycled. With
                // 3 items, position 2 gets spacingSize as its end margin and positions 0 and 1 get
                // zero.
                if (ordersList.size > 1) {
                    if (position == ordersList.size - 1) {
                        setMargins(0, 0, spacingSize, 0)
                    } else {
                        setMargins(0, 0, 0, 0)
                    }
                    itemView.layoutParams = this
                } else {
                    // A lone item uses padding on both sides instead of margins, keeping its
                    // full-width card inset from both edges.
                    itemView.setPadding(spacingSize, 0, spacingSize, 0)
                }
            }

            itemView.setOnClickListener {
                // this is the bound benefit, and onClick is read from the adapter at tap time.
                onClick(this)
            }
        }
    }
}
