/*
 * Shows selectable countries in a RecyclerView, sorted by name, and reports taps through the
 * listener given at construction.
 */
package com.renretix.countryselection.delivery

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.renretix.countryselection.domain.model.SelectableCountry
import com.renretix.useraccount.R
import com.renretix.useraccount.v2.delivery.utils.inflate

internal class SelectableCountryAdapter(
  countries: List<SelectableCountry>,
  private val listener: (SelectableCountry) -> Unit,
) : RecyclerView.Adapter<SelectableCountryAdapter.ViewHolder>() {

  /**
   * A sorted copy is taken once, so the caller's list is not reordered and later changes to it are
   * not seen; positions index this sorted list.
   */
  private val countries = countries.sortedBy { it.name }

  override fun getItemCount() = countries.size

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    holder.bind(countries[position], listener)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    return ViewHolder(parent.inflate(R.layout.country_item_v2))
  }

  class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Glide loads the flag URL into the flag view; rebinding a recycled holder replaces its name,
     * flag request and click listener.
     */
    fun bind(country: SelectableCountry, listener: (SelectableCountry) -> Unit) {
      itemView.findViewById<TextView>(R.id.name).text = country.name
      Glide.with(
        itemView
      ).load(country.flagUrl).into(itemView.findViewById<ImageView>(R.id.flag))
      itemView.setOnClickListener { listener(country) }
    }
  }
}
