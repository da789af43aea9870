/*
 * Turns paged MenuSection items into grid cells. DiffUtil matches sections by id, then compares
 * name, order and both images to decide which cells to rebind. One click listener, a no-op until
 * set, serves every cell.
 */
package com.renretix.detail.views.sectiongrid.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.renretix.baseui.extensions.setImage
import com.renretix.detail.databinding.SectionListGridItemLayoutBinding
import com.renretix.models.models.shopping.shop.MenuSection

/**
 * The paged grid of a shop's menu sections: each cell shows the section's image and name, and a tap
 * hands the section to the click listener.
 */
internal class SectionsListPagedAdapter :
    PagingDataAdapter<MenuSection, SectionsListPagedAdapter.SectionViewHolder>(SectionDiff) {

    /**
     * Read when a cell is tapped, so a listener set after cells are bound still receives the taps.
     */
    private var onSectionClick: (MenuSection) -> Unit = {}

    fun setOnSectionClick(listener: (MenuSection) -> Unit) {
        onSectionClick = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionViewHolder =
        SectionViewHolder(SectionListGridItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: SectionViewHolder, position: Int) {
        // A null item, as for a placeholder, leaves the holder as it was.
        getItem(position)?.let { holder.bind(it) }
    }

    inner class SectionViewHolder(private val binding: SectionListGridItemLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(section: MenuSection) {
            binding.textSectionName.text = section.sectionName
            // The custom image wins only when its url is non-empty. A custom url that is "" or
            // null falls back to sectionImage.
            binding.imageSection.setImage(section.customSectionImage?.imageUrl?.takeIf { it.isNotEmpty() } ?: section.sectionImage)
            binding.root.setOnClickListener { onSectionClick(section) }
        }
    }

    private object SectionDiff : DiffUtil.ItemCallback<MenuSection>() {
        override fun areItemsTheSame(oldItem: MenuSection, newItem: MenuSection): Boolean = oldItem.id == newItem.id
        /**
         * Any of these differing rebinds the cell without moving it. Order counts even though the
         * cell doesn't show it.
         */
        override fun areContentsTheSame(oldItem: MenuSection, newItem: MenuSection): Boolean =
            oldItem.sectionName == newItem.sectionName && oldItem.order == newItem.order &&
                oldItem.sectionImage == newItem.sectionImage &&
                oldItem.customSectionImage?.imageUrl == newItem.customSectionImage?.imageUrl
    }
}
