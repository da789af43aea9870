/*
 * Bare holder whose root is exposed as containerView for LayoutContainer view lookups.
 */
package com.renretix.baseui.components.rendereradapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.extensions.LayoutContainer

class RendererViewHolder(override val containerView: View) :
    RecyclerView.ViewHolder(containerView), LayoutContainer
