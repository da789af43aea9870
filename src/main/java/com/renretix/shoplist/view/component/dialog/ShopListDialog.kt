/*
 * Each constant ties the wire name of a dialog component to the Content class its payload is read
 * into and to its component class, which is AlchemistComponent by default; styleClazz stays null
 * unless given.
 */
package com.renretix.shoplist.view.component.dialog

import com.renretix.shoplist.alchemist.core.component.data.ComponentType
import com.renretix.shoplist.alchemist.core.component.data.Content
import com.renretix.shoplist.alchemist.core.component.data.Style
import com.renretix.shoplist.alchemist.core.model.AlchemistComponent
import com.renretix.shoplist.alchemist.core.model.NetworkComponent
import com.renretix.shoplist.view.component.empty.Message
import kotlin.reflect.KClass

/** The components the shop list shows as dialogs rather than in its list, by their wire names. */
enum class ShopListDialog(
    override val nameType: String,
    override val contentClazz: KClass<out Content>? = null,
    override val componentClazz: KClass<out NetworkComponent> = AlchemistComponent::class,
    override val styleClazz: KClass<out Style>? = null
) : ComponentType {
    /**
     * A "message_dialog" component's content is read as Message, with no style class.
     */
    MESSAGE_DIALOG(nameType = "message_dialog", contentClazz = Message::class)
}
