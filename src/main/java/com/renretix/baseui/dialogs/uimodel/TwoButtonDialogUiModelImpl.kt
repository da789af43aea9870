/*
 * Immutable TwoButtonDialogUiModel holding a dialog's four texts; TwoButtonDialog builds one from
 * its saved argument array when no model was set.
 */
package com.renretix.baseui.dialogs.uimodel

data class TwoButtonDialogUiModelImpl(
    private val title: String,
    private val description: String,
    private val positiveText: String,
    private val negativeText: String) : TwoButtonDialogUiModel {
    override fun title(): String = title
    override fun description(): String = description
    override fun positiveText(): String = positiveText
    override fun negativeText(): String = negativeText
}
