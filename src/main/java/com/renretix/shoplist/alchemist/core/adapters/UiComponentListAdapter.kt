package com.renretix.shoplist.alchemist.core.adapters

import com.renretix.shoplist.alchemist.core.adapters.core.ListComponentAdapter
import com.renretix.shoplist.alchemist.core.adapters.core.viewholder.ComponentViewHolderProvider
import com.renretix.shoplist.alchemist.core.component.data.Component

/**
 * A concrete implementation of [ListComponentAdapter] that provides a diffUtil strategy for comparing components
 * and uses a specific [ComponentViewHolderProvider] to handle view holder creation and binding.
 *
 * This adapter is designed to work with components of type [M], which must inherit from [Component].
 * It uses the [DiffComponent.diffUtil] to determine if items have changed, allowing for efficient updates.
 *
 * @param M The type of component that this adapter will handle, which must be a subclass of [Component].
 * @param viewHolderProvider An instance of [ComponentViewHolderProvider] that provides view holders for components.
 */
class UiComponentListAdapter<M : Component>(viewHolderProvider: ComponentViewHolderProvider<M>) :
    ListComponentAdapter<M>(DiffComponent.diffUtil(), viewHolderProvider) {

    /**
     * Retrieves the span size for a component at a specific position.
     *
     * @param position The position of the component in the list.
     * @return The span size of the component, or 2 if the position is invalid.
     */
    fun getSpan(position: Int): Int {
        // Out-of-range positions, such as -1 for a holder that is not bound, return 2 without
        // calling getItem, which would throw for an invalid index.
        if (position < 0 || itemCount <= position) return 2
        // A null item also falls back to the span of 2.
        return getItem(position)?.span ?: 2
    }

}
