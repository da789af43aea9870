package com.renretix.baseui.components.adapters.renderer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import kotlin.reflect.KClass

/**
 * Creates and binds the view of one kind of item in a RendererAdapter. The item's class (its
 * qualified name) is the renderer's type, the key the adapter finds it by.
 */
abstract class ViewRenderer<M : Any, V : View>(modelType: KClass<M>) {

    val type: String = modelType.qualifiedName
        ?: throw RuntimeException("Could not obtain qualifiedName from the ViewRenderer's model KClass.")

    abstract fun create(parent: ViewGroup): V

    abstract fun bind(view: V, model: M, position: Int)

    /**
     * Starts the item's entry animation after [delay] ms and returns its duration, or null to let the
     * adapter use its default animation.
     */
    open fun animateIn(view: V, delay: Long): Long? = null

    protected fun inflate(@LayoutRes layoutId: Int, parent: ViewGroup, attachToRoot: Boolean = false): View =
        LayoutInflater.from(parent.context).inflate(layoutId, parent, attachToRoot)
}
