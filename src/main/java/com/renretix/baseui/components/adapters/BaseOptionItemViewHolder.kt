package com.renretix.baseui.components.adapters

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

private const val ENABLED_OPACITY = 1f
private const val DISABLED_OPACITY = 0.4f

/**
 * A row of the option adapters, backed by its data-bound layout [B].
 */
abstract class BaseOptionItemViewHolder<T : OptionUiModel, B : ViewDataBinding>(
    val binding: B
) : RecyclerView.ViewHolder(binding.root) {

    /** Subclasses set the layout's variables first; this applies them to the views at once. */
    open fun bind(item: T, onClick: (T) -> Unit) {
        binding.executePendingBindings()
    }

    /** For rows with a link text; rows without one bind as any other. */
    open fun bind(item: T, onClick: (T) -> Unit, onTextClick: () -> Unit) = bind(item, onClick)

    protected fun getOpacity(isEnable: Boolean): Float = if (isEnable) ENABLED_OPACITY else DISABLED_OPACITY

    protected fun applyOpacity(opacity: Float, vararg views: View) {
        views.forEach { it.alpha = opacity }
    }
}
