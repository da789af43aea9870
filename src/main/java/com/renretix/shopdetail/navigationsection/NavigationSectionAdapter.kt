/*
 * Shows navigation sections as a RecyclerView list of tab cards. setData and updateItems both swap
 * in a whole new list and redraw everything. setEventOnClickSection only stores the click
 * callback. onCreateViewHolder copies that callback into each holder it creates, so the callback
 * must be set before any holders are created.
 */
package com.renretix.shopdetail.navigationsection

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renretix.R
import javax.inject.Inject

class NavigationSectionAdapter @Inject constructor(
) : RecyclerView.Adapter<NavigationSectionViewHolder>() {

    private var listNavigationSection: ArrayList<NavigationSection> = ArrayList()
    private var onClickSection: ((NavigationSection) -> Unit)? = null

    override fun getItemCount(): Int {
        return listNavigationSection.size
    }

    fun setData(listNavigationSection: ArrayList<NavigationSection>) {
        // The caller's list is kept by reference, so later changes to it appear on the next bind
        // without another call.
        this.listNavigationSection = listNavigationSection
        notifyDataSetChanged()
    }

    fun setEventOnClickSection(onClickSection: (NavigationSection) -> Unit ) {
        this.onClickSection = onClickSection
    }

    fun updateItems(listNavigationSection: ArrayList<NavigationSection>) {
        this.listNavigationSection = listNavigationSection
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: NavigationSectionViewHolder, position: Int) {
        holder.bind(listNavigationSection[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NavigationSectionViewHolder {
        val holder =
            NavigationSectionViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.card_navigation_section, parent, false)
            )
        // Holders created before setEventOnClickSection keep the callback they were given, which
        // may be null.
        holder.onClickSection = onClickSection
        return holder
    }
}
