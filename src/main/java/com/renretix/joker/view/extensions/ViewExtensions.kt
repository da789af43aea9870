/*
 * Helpers that bind data onto child views found by id, turn an Int-or-text value into displayable
 * text, and apply a text style that depends on the SDK level. setJokerData reads each map key as a
 * view id: text values go through getStringResource, action values become click listeners, and
 * adapter values are attached to RecyclerViews.
 */
package com.renretix.joker.view.extensions

import android.content.Context
import android.os.Build
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.collection.ArrayMap
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.renretix.baseui.extensions.setVisible

fun View.setJokerData(dataText: ArrayMap<Int, Any>? = null,
                      dataAction: ArrayMap<Int, () -> Unit>? = null,
                      dataList: ArrayMap<Int, RecyclerView.Adapter<RecyclerView.ViewHolder>>? = null) {
    // A null map skips this whole step; each entry's key is looked up as a child view id and the
    // found view is made visible after its text is set.
    dataText?.let {
        it.forEach {
            with(findViewById<View>(it.key)) {
                when (this) {
                    is TextView -> {
                        // The value may be a string resource id or ready text; any other type
                        // fails inside getStringResource.
                        text = context.getStringResource(it.value)
                    }
                    is Button -> {
                        text = context.getStringResource(it.value)
                    }
                }
                setVisible()
            }
        }
    }
    dataAction?.let {
        it.forEach { entry ->
            findViewById<View>(entry.key).apply {
                setOnClickListener {
                    entry.value.invoke()
                }
                setVisible()
            }
        }
    }
    // Lists get a vertical, non-reversed LinearLayoutManager before the adapter is set; unlike
    // text and action views, they are not made visible here.
    dataList?.let {
        it.forEach {
            findViewById<RecyclerView>(it.key).apply {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                adapter = it.value
            }
        }
    }
}

/**
 * An Int is resolved as a string resource id, while anything else is cast to CharSequence, so a
 * value of another type throws ClassCastException.
 */
fun Context.getStringResource(text: Any): CharSequence {
    return if (text is Int) {
        resources.getString(text)
    } else {
        text as CharSequence
    }
}

@Suppress("DEPRECATION")
fun TextView.setStyle(style: Int) {
    // API 23 and up use the one-argument setTextAppearance; older levels need the Context
    // overload, which is deprecated, hence the suppression.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        setTextAppearance(style)
    } else {
        setTextAppearance(context, style)
    }
}
