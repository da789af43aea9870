/*
 * Lists the two finish screens as string resource ids read by JokerFinishRender. FINISH_TIME has
 * no secondary text, so the renderer hides that button. FINISH_USER has both, so the primary gets
 * a fixed width.
 */
package com.renretix.joker.view.uimodels

import com.renretix.joker.R

enum class JokerFinishUIModel(
    val title: Int,
    val description: Int,
    var primaryButtonText: Int? = null,
    val secondaryButtonText: Int? = null
) {
    FINISH_TIME(
        title = R.string.joker_exit_title,
        description = R.string.joker_exit_description,
        primaryButtonText = R.string.joker_home_body_accept
    ),
    FINISH_USER(
        title = R.string.joker_exit_confirm_title,
        description = R.string.joker_exit_confirm_description,
        primaryButtonText = R.string.joker_exit_confirm_body_accept,
        secondaryButtonText = R.string.joker_exit_confirm_body_cancel
    ),
}
