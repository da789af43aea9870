/*
 * Lists share targets, one text row per app, on the platform's select_dialog_item layout. The base
 * ArrayAdapter inflates or recycles each row and fills its text. getView then replaces that text
 * with the app's label and puts its icon at the start.
 */
package com.renretix.baseui.components.adapters

import android.content.Context
import android.content.pm.ResolveInfo
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

/**
 * The apps that can share a text (Share.share): each row is the app's name and icon.
 */
class ShareItemListAdapter(
    context: Context,
    items: Array<ResolveInfo>
) : ArrayAdapter<ResolveInfo>(context, android.R.layout.select_dialog_item, android.R.id.text1, items) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getView(position, convertView, parent)
        // A null item leaves the row as the base adapter filled it.
        val info = getItem(position) ?: return view
        val packageManager = context.packageManager
        view.findViewById<TextView>(android.R.id.text1).apply {
            text = info.loadLabel(packageManager)
            setCompoundDrawablesWithIntrinsicBounds(info.loadIcon(packageManager), null, null, null)
            // The gap is converted from dp to pixels: 12 at density 2.0 gives 24 px, and toInt
            // drops any fraction.
            compoundDrawablePadding = (ICON_PADDING_DP * resources.displayMetrics.density).toInt()
        }
        return view
    }

    private companion object {
        const val ICON_PADDING_DP = 12
    }
}
