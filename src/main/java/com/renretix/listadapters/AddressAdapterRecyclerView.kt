/*
 * Shows a list of addresses fixed at construction. Each bind sets the alias and address text and
 * installs a new click listener that passes the address and the row's current position to
 * AddressClicked. Nothing replaces the list later, so showing other addresses requires a new
 * adapter.
 */
package com.renretix.listadapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renretix.home.R
import com.renretix.listadapters.interfaces.AddressClicked
import com.renretix.models.models.location.Address

/** The user's saved addresses, each row its alias (when it has one) over the address; a tap picks it. */
class AddressAdapterRecyclerView(
    addresses: List<Address>?,
    private val listener: AddressClicked
) : RecyclerView.Adapter<AddressAdapterRecyclerView.AddressViewHolder>() {

    /**
     * A null list becomes empty, so the adapter shows zero rows instead of failing on size or get.
     */
    private val addresses: List<Address> = addresses.orEmpty()

    override fun getItemCount(): Int = addresses.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = AddressViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_user_address, parent, false)
    )

    override fun onBindViewHolder(holder: AddressViewHolder, position: Int) {
        val address = addresses[position]
        holder.alias.text = address.alias
        // The text is set before the visibility check, so a recycled row never keeps an earlier
        // address's alias; null or empty both hide the line.
        holder.alias.visibility = if (address.alias.isNullOrEmpty()) View.GONE else View.VISIBLE
        holder.address.text = address.toDoorNumberAddressString()
        // The position is read when the tap happens, not at bind time, so it follows later moves;
        // it is NO_POSITION (-1) while the row is being removed.
        holder.itemView.setOnClickListener { listener.addressClick(address, holder.bindingAdapterPosition) }
    }

    class AddressViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val alias: TextView = itemView.findViewById(R.id.user_address_alias)
        val address: TextView = itemView.findViewById(R.id.user_address_text)
    }
}
