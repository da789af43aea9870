/*
 * Holds a header row view for a RecyclerView and adds no binding logic.
 */
package com.renretix.shopdetail.menulist

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class HeaderViewHolder(v: View) : RecyclerView.ViewHolder(v)
