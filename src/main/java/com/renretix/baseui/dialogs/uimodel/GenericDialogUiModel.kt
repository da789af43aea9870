package com.renretix.baseui.dialogs.uimodel

/**
 * What a GenericDialog shows: a title, a description and the text of its one button.
 */
interface GenericDialogUiModel {
    fun title(): String

    fun description(): String

    fun textButton(): String
}
