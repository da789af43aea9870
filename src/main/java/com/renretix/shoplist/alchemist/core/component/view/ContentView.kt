package com.renretix.shoplist.alchemist.core.component.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.renretix.shoplist.alchemist.core.component.data.Component
import com.renretix.shoplist.alchemist.core.component.data.Content
import kotlin.reflect.KClass

/**
 * The view of a component made from a data-binding layout. Each render hands the component to the
 * binder (when one is given) and, when the component's content is of this view's content class, to
 * safeContent.
 */
abstract class ContentView<C : Content, B : ViewDataBinding>(
    container: ViewGroup,
    @LayoutRes layoutId: Int,
    private val binder: ((B, Component) -> Unit)? = null,
    attachToRoot: Boolean = false
) : UIView<Component>(container) {

    protected val binding: B =
        DataBindingUtil.inflate(LayoutInflater.from(container.context), layoutId, container, attachToRoot)

    override val root: View
        get() = binding.root

    /** The kind of content this view shows. */
    abstract val contentClazz: KClass<C>

    /** Item views of nested lists (carousels) come from this pool, shared by every such list in this view. */
    protected val recyclerPool: RecyclerView.RecycledViewPool
        get() = sharedPool

    fun layout(block: B.() -> Unit) {
        binding.block()
    }

    override fun renderer(component: Component) {
        binder?.invoke(binding, component)
        val content = component.content
        if (contentClazz.isInstance(content)) {
            @Suppress("UNCHECKED_CAST")
            safeContent(content as C)
        }
        binding.executePendingBindings()
    }

    /** Shows the component's content, already of this view's content class. */
    open fun safeContent(content: C) = Unit

    private val sharedPool = RecyclerView.RecycledViewPool()
}
