package com.renretix.useraccount.v2.domain.model.configurable

/**
 * The login buttons the landing shows first and the ones it keeps behind "other methods".
 */
data class ButtonsConfiguration(
    val featuredButtons: List<LoginButton>,
    val othersButtons: List<LoginButton>
) {
    fun areOtherButtonsAvailable(): Boolean = othersButtons.isNotEmpty()
}
