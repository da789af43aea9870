/*
 * Shows a list of strings as one text row each in a RecyclerView. setList replaces the whole list
 * and redraws every row.
 */
package com.renretix.orderstatus.view.customviews.ordertimeline

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renretix.orderstatus.R

class StepListAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var listItem: List<String> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.order_status_step_item_layout, parent, false)
        return ViewHolderUser(view)
    }

    private fun getItem(position: Int): String = listItem[position]

    override fun getItemCount(): Int = listItem.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates ViewHolderUser.
        val itemUser: String = getItem(position)
        (holder as ViewHolderUser).textViewStep.text = itemUser
    }

    inner class ViewHolderUser(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var textViewStep: TextView = itemView.findViewById(R.id.textViewStepDescription)
    }


    fun setList(listItem: List<String>) {
        this.listItem = listItem
        // A full refresh rebinds every row, even if only a few strings changed.
        notifyDataSetChanged()
    }
}
