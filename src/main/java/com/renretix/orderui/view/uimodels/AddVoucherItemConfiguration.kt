/*
 * Holds the display settings for an add-voucher row: description text and style, two drawable
 * backgrounds and an optional click action. Callers set fields inside the companion build block on
 * a fresh Builder, and the private constructor copies them across. Fields left unset stay 0 or
 * null, and every property stays mutable after build.
 */
package com.renretix.orderui.view.uimodels

import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes

open class AddVoucherItemConfiguration(
    var descriptionStyle: Int,
    var description: String?,
    var background: Int,
    var containerBackground: Int,
    var actionFunction: (() -> Unit)?,
) : ItemConfiguration() {

    /**
     * The five values go in by position, so this order must track the primary constructor's
     * parameter order.
     */
    private constructor(builder: Builder) : this(
        builder.descriptionStyle,
        builder.description,
        builder.background,
        builder.containerBackground,
        builder.actionFunction,
    )

    @SuppressWarnings("TooManyFunctions")
    class Builder() {
        @StyleRes
        var descriptionStyle: Int = 0
        var description: String? = null
        @DrawableRes
        var background: Int = 0
        @DrawableRes
        var containerBackground: Int = 0
        var actionFunction: (() -> Unit)? = null

        fun build(): AddVoucherItemConfiguration = AddVoucherItemConfiguration(this)
    }

    companion object {
        fun build(block: AddVoucherItemConfiguration.Builder.() -> Unit): AddVoucherItemConfiguration =
            AddVoucherItemConfiguration.Builder().apply(block).build()
    }
}
