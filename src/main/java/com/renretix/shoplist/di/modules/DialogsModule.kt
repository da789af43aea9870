package com.renretix.shoplist.di.modules

import android.view.ViewGroup
import com.renretix.shoplist.alchemist.core.koin.component
import com.renretix.shoplist.view.component.dialog.ShopListDialog
import com.renretix.shoplist.view.component.empty.EmptyComponent
import org.koin.dsl.module

/** The views of the components the shop list shows as dialogs: a message shows as the empty state's message. */
val shopListDialogsDefinitionsModule = module {
    component(ShopListDialog.MESSAGE_DIALOG) { (parent: ViewGroup, active: Boolean) -> EmptyComponent(parent, active) }
}
