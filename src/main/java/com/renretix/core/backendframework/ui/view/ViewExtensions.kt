/*
 * Holds small view helpers: asynchronous layout inflation with data binding, dp-to-pixel
 * conversion, and hiding a TextView when it has no text.
 */
package com.renretix.core.backendframework.ui.view

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.renretix.baseui.extensions.setGone
import com.renretix.baseui.extensions.setVisible

/**
 * Inflates [layout] asynchronously and binds the result, falling back to a DataBinding inflate when the view has no binding.
 */
fun <V : ViewDataBinding> ViewGroup.asyncInflate(
    @LayoutRes layout: Int,
    attach: Boolean = false,
    binding: (V) -> Unit
) {
    AsyncLayoutInflater(context).inflate(layout, this, object : AsyncLayoutInflater.OnInflateFinishedListener {
        override fun onInflateFinished(view: View, resid: Int, parent: ViewGroup?) {
            // The async inflater delivers the view without attaching it, so it is added here only
            // when attach is set. If bind returns null because the layout has no binding, the
            // layout is inflated again synchronously.
            val viewBinding = DataBindingUtil.bind<V>(view)?.also { if (attach) this@asyncInflate.addView(view) }
                ?: DataBindingUtil.inflate(LayoutInflater.from(context), layout, this@asyncInflate, attach)

            binding.invoke(viewBinding)
        }
    })
}

fun Int.dpToPixels(context: Context): Float {
    val resources: Resources = context.resources
    // 160 dpi is Android's baseline density, so 8 dp at 480 dpi gives 8 * 3 = 24 px. The result is
    // not rounded.
    return this * (resources.displayMetrics.densityDpi / 160f)
}

internal infix fun TextView.setOrDismiss(text: String?) {
    // Whitespace-only text is not empty, so it is shown and the view stays visible.
    if (text.isNullOrEmpty()) {
        setGone()
    } else {
        this.text = text
        setVisible()
    }
}
