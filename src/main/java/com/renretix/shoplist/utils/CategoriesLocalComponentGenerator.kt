/*
 * Builds the two message components that a categories screen can show locally, one for the empty
 * state and one for the error state, through the LocalComponent.component builder block. Both
 * carry the EMPTY type, one RETRY action and a MessageContent whose strings come from the held
 * Context. They differ only in id and icon key.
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

class CategoriesLocalComponentGenerator(private val context: Context) : LocalComponentGenerator {

    /**
     * The empty state has a blank description, the retry label on its button and the EMPTY icon
     * key. Its message is the same string resource that the error variant uses.
     */
    override fun generateEmptyMessage(): Component {
        return LocalComponent.component {
            id("category_empty_message")
            type(ShopListTypes.EMPTY)
            content {
                // These properties are getters, so every read calls getString again. The text
                // therefore follows the Context's configuration at the time it is read, not at
                // build time.
                object : MessageContent {
                    override val message: String
                        get() = context.getString(R.string.shop_list_error_message)
                    override val icon: String
                        get() = AlchemistIcons.EMPTY.key
                    override val description: String
                        get() = String.empty()
                    override val button: String
                        get() = context.getString(R.string.shoplist_action_retry)
                }
            }
            // The RETRY action is the only action here, and the button label in content belongs to
            // it.
            actions(
                action(TypeOfAction.RETRY)
            )
        }
    }

    /**
     * The type stays EMPTY here as well; only the id and the ERROR icon key differ from the empty
     * variant.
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
