/*
 * Lists countries in a RecyclerView, each row showing a name and a flag image loaded from its URL
 * by Glide, and reports a tapped row to the caller's listener. The constructor sorts a copy of the
 * list by name, so positions and the clicked country follow that order, not the order passed in.
 */
package com.renretix.useraccount.v1.delivery.countrySelection

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.renretix.useraccount.R
import com.renretix.useraccount.extensions.inflate
import com.renretix.useraccount.v1.domain.model.Country

internal class CountryAdapter(countries: List<Country>,
                              private val listener: (Country) -> Unit) : RecyclerView.Adapter<CountryAdapter.ViewHolder>() {

    private val countries: List<Country> = countries.sortedBy { it.name }

    override fun getItemCount(): Int = countries.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(countries[position], listener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryAdapter.ViewHolder =
            ViewHolder(parent.inflate(R.layout.country_item_v1))

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(country: Country, listener: (Country) -> Unit) {
            itemView.findViewById<TextView>(R.id.name).text = country.name
            Glide.with(itemView)
                    .load(country.flagUrl)
                    .into(itemView.findViewById(R.id.flag))

            // Each bind replaces the click listener, so a recycled row reports the country it now
            // shows.
            itemView.setOnClickListener { listener(country) }
        }
    }
}
