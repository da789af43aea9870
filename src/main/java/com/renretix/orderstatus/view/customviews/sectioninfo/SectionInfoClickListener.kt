package com.renretix.orderstatus.view.customviews.sectioninfo

import com.renretix.orderstatus.view.uimodels.Section

/**
 * Told which action a section row's button starts (the receipt, a call).
 */
interface SectionInfoClickListener {
    fun onSectionInfoClickListener(action: Section.Action)
}
