/*
 * Shows a list of strings in a RecyclerView, one services_item row per entry, with its text in the
 * serviceName view. A tap on a row passes that row's string to the listener given to the
 * constructor.
 */
package com.renretix.payment.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renretix.payment.R

class ServicesAdapter(private val myDataset: List<String>, private val listener:(String) -> Unit) :
    RecyclerView.Adapter<ServicesAdapter.MyViewHolder>() {


    class MyViewHolder(val view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount(): Int = myDataset.size

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val textView = holder.view.findViewById<TextView>(R.id.serviceName)
        textView.text = myDataset[position]
        holder.view.setOnClickListener(
                object: View.OnClickListener{
                    // The listener captures the position at bind time, so a tap reports myDataset
                    // at that index even if the list later changes without a rebind.
                    override fun onClick(clickedView: View?) {listener(myDataset[position])
                    }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // Passing false for attachToRoot lets RecyclerView attach the row itself.
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.services_item, parent, false)
        return MyViewHolder(view)
    }
}
