/*
 * Extends TagContent with a single border string property.
 */
package com.renretix.shoplist.businesslogic.entities.shoplist.content

import com.renretix.shoplist.alchemist.ui.component.tag.TagContent

interface ShopStatusContent : TagContent {
    val border: String
}
