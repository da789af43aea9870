/*
 * Holds the display values for an actionable item: a title and action text as string resource IDs,
 * an optional subtitle and logo, an enabled flag and a callback. The companion build runs the
 * caller's block on a fresh Builder and then builds the item from the Builder's fields.
 */
package com.renretix.checkout.view.uimodels

import androidx.annotation.StringRes

import com.renretix.models.extensions.empty
import com.renretix.orderui.view.uimodels.ItemConfiguration

class ActionableItemConfiguration(
    var title: Int,
    var subtitle: String?,
    var actionText: Int,
    var isEnabled: Boolean,
    var action: () -> Unit,
    var logo: String?
) : ItemConfiguration() {

    class Builder {
        @StringRes
        var title: Int = 0
        var subtitle: String? = String.empty()
        @StringRes
        var actionText: Int = 0
        /**
         * Items come out disabled unless the block sets isEnabled to true.
         */
        var isEnabled: Boolean = false
        /**
         * The default is a no-op, so an item built without an action does nothing when invoked.
         */
        var action: () -> Unit = {}
        var logo: String = String.empty()

        fun build() = ActionableItemConfiguration(
            title,
            subtitle,
            actionText,
            isEnabled,
            action,
            logo
        )
    }

    companion object {
        fun build(block: Builder.() -> Unit) = Builder().apply(block).build()
    }
}
