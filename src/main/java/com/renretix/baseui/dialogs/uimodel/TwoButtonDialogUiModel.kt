package com.renretix.baseui.dialogs.uimodel

/**
 * What a TwoButtonDialog shows: a title, a description and the texts of its two buttons.
 */
interface TwoButtonDialogUiModel {
    fun title(): String

    fun description(): String

    fun positiveText(): String

    fun negativeText(): String
}
