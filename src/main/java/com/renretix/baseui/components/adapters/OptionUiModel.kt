package com.renretix.baseui.components.adapters

/**
 * A row of an OptionsAdapter: a radio choice with a title, an optional subtitle, and whether it
 * can be picked (a disabled row is dimmed and takes no click).
 */
abstract class OptionUiModel : SelectableUiModel() {
    abstract val title: String
    abstract val subtitle: String?
    abstract val isEnable: Boolean
}

/**
 * A row of an OptionsClickableTextAdapter: an option with a link text of its own below it.
 */
abstract class OptionClickableTextUiModel : OptionUiModel() {
    abstract val clickableText: String?
}

/** The plain option that item_option shows. */
open class Option(
    override val title: String,
    override val subtitle: String? = null,
    override val isEnable: Boolean = true
) : OptionUiModel()

/** The option with a link text that item_option_clickable_text shows. */
open class OptionClickableText(
    override val title: String,
    override val subtitle: String? = null,
    override val clickableText: String? = null,
    override val isEnable: Boolean = true
) : OptionClickableTextUiModel()
