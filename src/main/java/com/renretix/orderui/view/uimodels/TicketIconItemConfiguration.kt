/*
 * Holds the settings for a ticket row with an icon: description and amount texts, their text
 * styles and the icon drawable. The companion build runs a block on a new Builder, and the private
 * constructor then copies the builder fields across. Fields left unset stay 0 or null.
 */
package com.renretix.orderui.view.uimodels

import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes

open class TicketIconItemConfiguration(
    var description: String?,
    var descriptionStyle: Int,
    var icon: Int,
    var amountText: String?,
    var amountStyle: Int,
) : ItemConfiguration() {

    /**
     * Builder values are passed by position, in the same order as the primary constructor's
     * parameters.
     */
    private constructor(builder: Builder) : this(
        builder.description,
        builder.descriptionStyle,
        builder.icon,
        builder.amountText,
        builder.amountStyle,
    )

    @SuppressWarnings("TooManyFunctions")
    class Builder() {
        var description: String? = null
        @StyleRes
        var descriptionStyle: Int = 0
        @DrawableRes
        var icon: Int = 0
        var amountText: String? = null
        @StyleRes
        var amountStyle: Int = 0
        @DrawableRes
        var background: Int = 0

        fun build(): TicketIconItemConfiguration = TicketIconItemConfiguration(this)
    }

    companion object {
        fun build(block: TicketIconItemConfiguration.Builder.() -> Unit): TicketIconItemConfiguration =
            Builder().apply(block).build()
    }
}
