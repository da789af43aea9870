/*
 * Holds the persuasion type and message that PersuasionSectionRender passes to
 * CustomViewPersuasion.
 */
package com.renretix.shopdetail.cells.persuasion

import com.renretix.shopdetail.persuasion.PersuasionType

data class PersuasionSectionViewModel(
        val persuasionType: PersuasionType,
        val message: String)
