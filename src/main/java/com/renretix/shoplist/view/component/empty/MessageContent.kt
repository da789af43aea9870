/*
 * Declares the text a message supplies and derives an AlchemistIcons value from its icon string.
 */
package com.renretix.shoplist.view.component.empty

import com.renretix.shoplist.alchemist.core.component.data.Content
import com.renretix.shoplist.alchemist.core.utils.AlchemistIcons

interface MessageContent : Content {
    val button: String
    val icon: String
    val message: String
    val description: String

    /**
     * A getter with no backing field, so the lookup repeats on every read.
     */
    val alchemistIcon: AlchemistIcons
        get() = AlchemistIcons.getOrDefault(this.icon)
}
