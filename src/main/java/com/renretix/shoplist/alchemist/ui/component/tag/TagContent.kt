package com.renretix.shoplist.alchemist.ui.component.tag

import com.renretix.shoplist.alchemist.core.component.data.Content

/** The content of a tag: the text it shows. */
interface TagContent : Content {
    val text: String
}
