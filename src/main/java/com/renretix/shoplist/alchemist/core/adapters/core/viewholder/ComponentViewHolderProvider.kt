package com.renretix.shoplist.alchemist.core.adapters.core.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.shoplist.alchemist.core.component.UiComponent
import com.renretix.shoplist.alchemist.core.component.data.Component
import com.renretix.shoplist.alchemist.core.component.view.UIView
import com.renretix.shoplist.databinding.AlchemistUnknownBinding
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

/** A list row showing one component, through its UI component or its plain view. */
class ComponentViewHolder<M : Component>(root: View, private val render: (M) -> Unit) : RecyclerView.ViewHolder(root) {
    fun bind(item: M) = render(item)
}

/**
 * Builds the rows of a component list: the view type of a component is its wire name's number (the
 * same in every list, so nested lists can share one pool), and its row is the UI component (or view)
 * registered in Koin under that name; a name no one registered gets an empty row.
 */
open class ComponentViewHolderProvider<M : Component> : PeyaKoinComponent {

    fun getViewType(item: M): Int = viewTypeOf(item.type)

    @Suppress("UNCHECKED_CAST")
    fun createViewHolder(parent: ViewGroup, viewType: Int): ComponentViewHolder<M> {
        val name = typeNames[viewType]
        val koin = getKoin()
        if (name != null) {
            koin.getOrNull<UiComponent<*>>(named(name)) { parametersOf(parent, false) }?.let { component ->
                val typed = component as UiComponent<M>
                return ComponentViewHolder(typed.view.root) { typed.renderer(it) }
            }
            koin.getOrNull<UIView<*>>(named(name)) { parametersOf(parent) }?.let { view ->
                val typed = view as UIView<M>
                return ComponentViewHolder(typed.root) { typed.renderer(it) }
            }
        }
        val unknown = AlchemistUnknownBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ComponentViewHolder(unknown.root) { }
    }

    fun bind(holder: ComponentViewHolder<M>, item: M, position: Int) {
        item.position = position
        holder.bind(item)
    }

    companion object {
        private val viewTypes = mutableMapOf<String, Int>()
        private val typeNames = mutableMapOf<Int, String>()

        @Synchronized
        fun viewTypeOf(typeName: String): Int = viewTypes.getOrPut(typeName) {
            viewTypes.size.also { typeNames[it] = typeName }
        }
    }
}
