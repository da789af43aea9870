/*
 * Holds a growing list of PagedViewModel rows and adds one extra row after them for the paging
 * cell. loadItems must run first: it stores the callbacks that new PartnersViewHolders receive and
 * replaces the list. updateItems then appends later pages with a range insert. Rows whose view
 * type is not PartnersViewModel.VIEW_TYPE, including the paging row, are created by PagedAdapter.
 */
package com.renretix.shoplist.ui.adapter

import android.view.ViewGroup
import com.renretix.baseui.deprecated.pager.PagedAdapter
import com.renretix.baseui.deprecated.pager.PagedViewHolder
import com.renretix.baseui.deprecated.pager.PagedViewModel
import com.renretix.baseui.deprecated.pager.PagingCallback
import com.renretix.listadapters.callbacks.FavouritesOnClickCallback
import com.renretix.listadapters.homerestaurantlistadapter.ShopListItemClickListener
import com.renretix.shoplist.R
import com.renretix.shoplist.ui.adapter.viewholder.PartnersViewHolder
import com.renretix.shoplist.ui.vo.PartnersViewModel

/**
 * The partners of a swimlane's detail list, then the paging cell. Showing the last partner asks
 * the paging callback for the next page.
 */
class SwimlanePartnerAdapter : PagedAdapter<PagedViewHolder<PagedViewModel>, PagedViewModel>() {

    private val items = mutableListOf<PagedViewModel>()
    /**
     * These stay null until loadItems runs; holders created earlier get null listeners, and
     * binding the last row asks for no page.
     */
    private var pagingCallback: PagingCallback? = null
    private var favouritesCallback: FavouritesOnClickCallback? = null
    private var clickListener: ShopListItemClickListener? = null

    fun loadItems(
        items: List<PagedViewModel>,
        pagingCallback: PagingCallback,
        favouritesCallback: FavouritesOnClickCallback,
        clickListener: ShopListItemClickListener
    ) {
        this.pagingCallback = pagingCallback
        this.favouritesCallback = favouritesCallback
        this.clickListener = clickListener
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    /** The next page's partners, added after those shown. */
    fun updateItems(items: List<PagedViewModel>) {
        // The first new position is the old count. For example, 20 rows plus 10 new ones inserts
        // positions 20 to 29, and the paging row moves from 20 to 30.
        val start = this.items.size
        this.items.addAll(items)
        notifyItemRangeInserted(start, items.size)
    }

    override fun getPagingCell(): Int = R.layout.paging_cell

    override fun getItem(position: Int): PagedViewModel = items[position]

    /**
     * One more than the rows, for the paging cell, so an empty list still has one row at position
     * 0.
     */
    override fun getItemCount(): Int = items.size + 1

    /**
     * The position after the last row is the paging cell and gets the -1 view type.
     */
    override fun getItemViewType(position: Int): Int =
        if (position < items.size) items[position].viewType else PAGING_VIEW_TYPE

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PagedViewHolder<PagedViewModel> =
        if (viewType == PartnersViewModel.VIEW_TYPE) {
            // The holder works on PartnersViewModel, so it is cast to the adapter's generic holder
            // type.
            PartnersViewHolder.from(parent, clickListener, favouritesCallback) as PagedViewHolder<PagedViewModel>
        } else {
            super.onCreateViewHolder(parent, viewType)
        }

    override fun onBindViewHolder(holder: PagedViewHolder<PagedViewModel>, position: Int) {
        if (position < items.size) {
            holder.bindView(items[position])
            // Binding the last real row, such as position 29 of 30, asks for the next page. Each
            // rebind of that row asks again.
            if (position == items.size - 1) pagingCallback?.pagingInvoked()
        } else {
            // The paging cell is bound with no model.
            holder.bindView(null)
        }
    }

    private companion object {
        const val PAGING_VIEW_TYPE = -1
    }
}
