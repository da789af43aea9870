/*
 * Adapts NavigationSection items to product_detail_menu_item rows in an ArrayAdapter. Each row
 * shows the section title and its product count, formatted through a string resource. Rows are
 * reused through a ViewHolder kept in the view tag, which avoids repeating the findViewById
 * lookups.
 */
package com.renretix.listadapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.renretix.R
import com.renretix.shopdetail.navigationsection.NavigationSection

class MenuSectionAdapter(context: Context, val items: ArrayList<NavigationSection>) :
    ArrayAdapter<NavigationSection>(context, R.layout.product_detail_menu_item, items) {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val viewHolder: ViewHolder
        var view = convertView
        val item = getItem(position)

        // A new row is inflated and its ViewHolder stored in the tag. A recycled convertView must
        // have come from this method, or the cast below fails.
        if (view == null) {
            viewHolder = ViewHolder()
            val vi = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            view = vi.inflate(R.layout.product_detail_menu_item, parent, false)
            viewHolder.menuSectionName = view.findViewById(R.id.textViewSectionOption)
            viewHolder.menuSectionQuantity = view.findViewById(R.id.textViewSectionQuantity)
            view.tag = viewHolder
        } else {
            viewHolder = view.tag as ViewHolder
        }

        viewHolder.menuSectionName?.text = item?.title
        // The count is passed as a String. For a null item, calling toString on null gives "null".
        viewHolder.menuSectionQuantity?.text = context.getString(R.string.product_detail_menu_quantity, item?.totalProducts.toString())
        return view
    }

    class ViewHolder {
        var menuSectionName: TextView? = null
        var menuSectionQuantity: TextView? = null
    }
}
