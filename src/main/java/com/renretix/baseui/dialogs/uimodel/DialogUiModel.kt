/*
 * Immutable GenericDialogUiModel holding a one-button dialog's title, description and button text,
 * each returned unchanged.
 */
package com.renretix.baseui.dialogs.uimodel

data class DialogUiModel(
    private val title: String,
    private val description: String,
    private val buttonText: String) : GenericDialogUiModel {
    override fun title(): String = title
    override fun description(): String = description
    override fun textButton(): String = buttonText
}
