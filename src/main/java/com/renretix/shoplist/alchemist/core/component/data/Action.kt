package com.renretix.shoplist.alchemist.core.component.data

import com.renretix.shoplist.alchemist.core.model.TypeOfAction

/** What a component does when used: the kind of action and the link it goes to. */
interface Action {
    val identifier: TypeOfAction
    val targetUrl: String
}
