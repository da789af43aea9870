/*
 * Data-binding adapter: app:setVisibility true shows the view, false sets GONE.
 */
package com.renretix.tips.view.extensions

import android.view.View

import androidx.databinding.BindingAdapter

@BindingAdapter("app:setVisibility")
fun View.setVisibilityKt(value: Boolean) {
    visibility = if (value) View.VISIBLE else View.GONE
}
