/*
 * Shows SelectableCountry rows in a RecyclerView. Each row is inflated from country_item_v2 and
 * shows the name, a flag that Glide loads from flagUrl, and a check icon when the country is
 * selected. Tapping a row hands that country to the listener. The adapter reads from the list it
 * was given, so a caller that changes that list must notify the adapter.
 */
package com.renretix.useraccount.v2.delivery.countrySelection

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.renretix.useraccount.R
import com.renretix.useraccount.v2.delivery.utils.inflate
import com.renretix.useraccount.v2.domain.model.SelectableCountry

class CountryAdapter(
    private val countries: List<SelectableCountry>,
    private val listener: (SelectableCountry) -> Unit
) : RecyclerView.Adapter<CountryAdapter.ViewHolder>() {

    override fun getItemCount(): Int = countries.size

    override fun onBindViewHolder(holder: CountryAdapter.ViewHolder, position: Int) {
        holder.bind(countries[position], listener)
    }

    /**
     * viewType is ignored because every row uses the same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryAdapter.ViewHolder =
        ViewHolder(parent.inflate(R.layout.country_item_v2))

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(country: SelectableCountry, listener: (SelectableCountry) -> Unit) {
            // The check icon is shown for the selected country and hidden for every other one.
            if (country.selected) {
                itemView.findViewById<ImageView>(R.id.checked_country_icon).visibility = View.VISIBLE
            } else {
                itemView.findViewById<ImageView>(R.id.checked_country_icon).visibility = View.GONE
            }
            itemView.findViewById<TextView>(R.id.name).text = country.name
            Glide.with(itemView).load(country.flagUrl).into(itemView.findViewById<ImageView>(R.id.flag))
            // The click listener is set again on every bind, so a recycled row reports the country
            // it currently shows.
            itemView.setOnClickListener { listener(country) }
        }
    }
}
