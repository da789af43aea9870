/*
 * Holds the settings for a ticket list row. Margins, image sizes and container height are
 * dimension resource IDs, and background and icon are drawables. It also holds the description,
 * action and amount texts with their styles, plus an optional click action. Callers set fields
 * inside the companion build block on a new Builder, and the private constructor copies them
 * across. Numeric fields left unset stay 0, and texts and the action stay null. Every property
 * stays mutable after build.
 */
package com.renretix.orderui.view.uimodels

import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes

open class TicketItemConfiguration(
    var marginTop: Int,
    var marginBottom: Int,
    var description: String?,
    var descriptionStyle: Int,
    var background: Int,
    var icon: Int,
    var actionText: String?,
    var imageHeight: Int,
    var imageWidth: Int,
    var amountText: String?,
    var amountStyle: Int,
    var containerHeight: Int,
    var actionFunction: (() -> Unit)?,
) : ItemConfiguration() {

    /**
     * Thirteen arguments go in by position, so changing the order of either list would swap Int
     * values of the same type without a compile error.
     */
    private constructor(builder: Builder) : this(
        builder.marginTop,
        builder.marginBottom,
        builder.description,
        builder.descriptionStyle,
        builder.background,
        builder.icon,
        builder.actionText,
        builder.imageHeight,
        builder.imageWidth,
        builder.amountText,
        builder.amountStyle,
        builder.containerHeight,
        builder.actionFunction,
    )

    @SuppressWarnings("TooManyFunctions")
    class Builder() {
        @DimenRes
        var marginTop: Int = 0
        @DimenRes
        var marginBottom: Int = 0
        var description: String? = null
        @StyleRes
        var descriptionStyle: Int = 0
        @DrawableRes
        var background: Int = 0
        @DrawableRes
        var icon: Int = 0
        var actionText: String? = null
        @DimenRes
        var imageHeight: Int = 0
        @DimenRes
        var imageWidth: Int = 0
        var amountText: String? = null
        @StyleRes
        var amountStyle: Int = 0
        @DimenRes
        var containerHeight: Int = 0
        var actionFunction: (() -> Unit)? = null

        fun build(): TicketItemConfiguration = TicketItemConfiguration(this)
    }

    companion object {
        fun build(block: TicketItemConfiguration.Builder.() -> Unit): TicketItemConfiguration =
            Builder().apply(block).build()
    }
}
