/*
 * A RelativeLayout that wraps a vertical RecyclerView and an empty-state container. The
 * container's content comes from the emptyLayout attribute. setAdapter registers an observer that
 * shows one of the two views, based on whether the adapter has items.
 */
package com.renretix.vouchers.delivery.utils

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.renretix.vouchers.R

class EmptyStateRecyclerView(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {

    init {
        inflate(context, R.layout.empty_state_recycler_view, this)
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        val attributes = context.obtainStyledAttributes(attrs, R.styleable.EmptyStateRecyclerView)
        val layoutId = attributes.getResourceId(R.styleable.EmptyStateRecyclerView_emptyLayout, 0)
        // A resource id of 0 means the attribute was absent, so the container stays empty.
        if (layoutId != 0) {
            inflate(context, layoutId, findViewById<FrameLayout>(R.id.emptyStateContainer))
        }
        attributes.recycle()
    }

    private fun makeDataObserver(): RecyclerView.AdapterDataObserver {

        val dataObserver = object : RecyclerView.AdapterDataObserver() {
            // Only full-change notifications reach this; the range callbacks keep their default
            // no-op, and nothing is toggled until the first such change after setAdapter.
            override fun onChanged() {
                // A missing adapter counts as empty, so the empty-state container is shown.
                val adapterNotEmpty = findViewById<RecyclerView>(R.id.recyclerView).adapter != null &&
                        findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount != 0

                if (adapterNotEmpty) {
                    findViewById<FrameLayout>(R.id.emptyStateContainer).visibility = View.INVISIBLE
                    findViewById<RecyclerView>(R.id.recyclerView).visibility = View.VISIBLE
                } else {
                    findViewById<FrameLayout>(R.id.emptyStateContainer).visibility = View.VISIBLE
                    findViewById<RecyclerView>(R.id.recyclerView).visibility = View.INVISIBLE
                }
            }
        }
        return dataObserver
    }

    fun setAdapter(adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>) {
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        adapter.registerAdapterDataObserver(makeDataObserver())
    }

}
