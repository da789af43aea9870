/*
 * Content contract holding four strings: background, icon, title and subtitle.
 */
package com.renretix.shoplist.businesslogic.entities.shoplist.content

import com.renretix.shoplist.alchemist.core.component.data.Content

interface ShopperInfoContent : Content {
    val background: String
    val icon: String
    val title: String
    val subtitle: String
}
