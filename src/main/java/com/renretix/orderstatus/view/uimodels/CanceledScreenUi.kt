/*
 * Immutable text, icon URLs and two button actions shown on a canceled-order screen.
 */
package com.renretix.orderstatus.view.uimodels

import com.renretix.models.extensions.empty

/**
 * Every field has a default, from String.empty() or ButtonActionUi(), so callers set only the
 * fields they have.
 */
data class CanceledScreenUi(
    val toolbarTitle: String = String.empty(),
    val shopName: String = String.empty(),
    val dateFrom: String = String.empty(),
    val iconUrl: String = String.empty(),
    val mainTitle: String = String.empty(),
    val mainBody: String = String.empty(),
    val extraInfoTitle: String = String.empty(),
    val extraInfoBody: String = String.empty(),
    val extraInfoIcon: String = String.empty(),
    val primaryButton: ButtonActionUi = ButtonActionUi(),
    val secondaryButton: ButtonActionUi = ButtonActionUi()
)
