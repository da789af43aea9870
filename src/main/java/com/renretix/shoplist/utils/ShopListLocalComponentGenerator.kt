/*
 * Builds the empty and error message components for the shop list screen with the
 * LocalComponent.component builder block. Both carry the EMPTY type, one RETRY action and a
 * MessageContent whose strings come from the held Context. The empty variant has its own message
 * and a restore button label. The error variant uses the shared error message, the retry label and
 * the ERROR icon key.
 */
package com.renretix.shoplist.utils

import android.content.Context
import com.renretix.models.extensions.empty
import com.renretix.shoplist.R
import com.renretix.shoplist.alchemist.core.component.data.Component
import com.renretix.shoplist.alchemist.core.factory.LocalComponent
import com.renretix.shoplist.alchemist.core.factory.action
import com.renretix.shoplist.alchemist.core.model.TypeOfAction
import com.renretix.shoplist.alchemist.core.utils.AlchemistIcons
import com.renretix.shoplist.services.dtos.shoplist.component.ShopListTypes
import com.renretix.shoplist.view.component.empty.MessageContent

class ShopListLocalComponentGenerator(private val context: Context) : LocalComponentGenerator {

    /**
     * Only this empty state uses the zrp message and the restore label. Its icon stays EMPTY and
     * its description stays blank.
     */
    override fun generateEmptyMessage(): Component {
        return LocalComponent.component {
            id("shop_list_empty_message")
            type(ShopListTypes.EMPTY)
            content {
                // The getters look up the resources again on each access, so the text follows the
                // Context's current configuration.
                object : MessageContent {
                    override val message: String
                        get() = context.getString(R.string.shop_list_zrp_error_message)
                    override val icon: String
                        get() = AlchemistIcons.EMPTY.key
                    override val description: String
                        get() = String.empty()
                    override val button: String
                        get() = context.getString(R.string.restore)
                }
            }
            // The button reads as restore, yet it still triggers the RETRY action type.
            actions(
                action(TypeOfAction.RETRY)
            )
        }
    }

    /**
     * The id, type, text, icon and action here all equal those of the categories error component.
     */
    override fun generateErrorMessage(): Component {
        return LocalComponent.component {
            id("category_error_message")
            type(ShopListTypes.EMPTY)
            content {
                object : MessageContent {
                    override val message: String
                        get() = context.getString(R.string.shop_list_error_message)
                    override val icon: String
                        get() = AlchemistIcons.ERROR.key
                    override val description: String
                        get() = String.empty()
                    override val button: String
                        get() = context.getString(R.string.shoplist_action_retry)
                }
            }
            actions(
                action(TypeOfAction.RETRY)
            )
        }
    }
}
