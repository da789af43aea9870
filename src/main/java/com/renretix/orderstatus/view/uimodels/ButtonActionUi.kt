/*
 * Holds one button's label, action key, enabled flag and visibility; the defaults give an empty,
 * inactive, hidden button.
 */
package com.renretix.orderstatus.view.uimodels

import com.renretix.models.extensions.empty

data class ButtonActionUi(
    val text: String = String.empty(),
    val action: String = String.empty(),
    val activated: Boolean = false,
    val visible: Boolean = false
)
