/*
 * Turns a raw buttons response into a ButtonsConfiguration holding featured and other login
 * buttons. parse reads the "featured_buttons" and "other_buttons" lists from rawButtons and
 * returns null when rawButtons or the featured list is missing, while a missing others list
 * becomes empty. Each raw map goes through createLoginButton, which drops entries with an unknown
 * type and fills in a default order and style. An IllegalArgumentException while building the
 * configuration also gives null.
 */
package com.renretix.useraccount.v2.delivery.configuration

import com.renretix.useraccount.v2.domain.model.configurable.ButtonsConfiguration
import com.renretix.useraccount.v2.domain.model.configurable.LoginButton
import com.renretix.useraccount.v2.infrastructure.model.configurable.ButtonsConfigurationResponse
import java.util.Locale

class ButtonConfigurationParser {

    private fun createConfig(
        featured: List<Map<String, Any>>,
        others: List<Map<String, Any>>
    ): ButtonsConfiguration = ButtonsConfiguration(
        featured.mapNotNull { createLoginButton(it) },
        others.mapNotNull { createLoginButton(it) }
    )

    private fun createLoginButton(rawButton: Map<String, Any>): LoginButton? {
        val type = rawButton["type"] as? String
        val style = rawButton["style"] as? String
        val nullableType = createType(type)
        // A type that matches no LoginButton.Type name yields null, so mapNotNull in createConfig
        // drops that button from its list.
        return if (nullableType != null)
            LoginButton(
                order = createOrder(rawButton["order"] as? Int),
                type = nullableType,
                style = createStyle(style)
            )
        else
            null
    }

    /**
     * Any order that is absent or not an Int, such as a string "2", becomes 1.
     */
    private fun createOrder(order: Int?): Int = order ?: 1

    private fun createStyle(rawStyle: String?): LoginButton.Style =
        rawStyle?.let { rawStyle ->
            LoginButton.Style.values().find {
                // Matching ignores the input's case, so "secondary" finds SECONDARY, and an
                // unmatched or null style falls back to PRIMARY. Locale.ENGLISH keeps uppercasing
                // independent of the device language.
                it.name == rawStyle.uppercase(Locale.ENGLISH)
            }
        } ?: LoginButton.Style.PRIMARY

    private fun createType(type: String?): LoginButton.Type? =
        type?.let {
            LoginButton.Type.values().find {
                it.name == type.uppercase(Locale.ENGLISH)
            }
        }

    fun parse(rawConfiguration: ButtonsConfigurationResponse): ButtonsConfiguration? =
        rawConfiguration.rawButtons?.let {
            when (val featuredButtons = it[FEATURED_BUTTONS_KEY]) {
                null -> null
                else -> {
                    // Other buttons are optional, whereas featured buttons are required for any
                    // configuration.
                    val otherButtons = it[OTHER_BUTTONS_KEY] ?: emptyList()
                    try {
                        createConfig(
                            featured = featuredButtons,
                            others = otherButtons
                        )
                    } catch (e: IllegalArgumentException) {
                        // This return leaves parse itself, not only the let block.
                        return null
                    }
                }
            }
        }


    companion object {
        private const val FEATURED_BUTTONS_KEY = "featured_buttons"
        private const val OTHER_BUTTONS_KEY = "other_buttons"
    }
}
