/*
 * Renders a persuasion section row. create inflates the persuasion_section layout into the parent.
 * bind finds the CustomViewPersuasion inside that layout and passes it the model's persuasion type
 * and message.
 */
package com.renretix.shopdetail.cells.persuasion

import android.view.View
import android.view.ViewGroup
import com.renretix.R
import com.renretix.baseui.components.adapters.renderer.ViewRenderer
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.models.models.Session
import com.renretix.shopdetail.persuasion.CustomViewPersuasion
import javax.inject.Inject
import org.koin.core.inject

class PersuasionSectionRender @Inject constructor() : ViewRenderer<PersuasionSectionViewModel, View>(PersuasionSectionViewModel::class), PeyaKoinComponent {
    /**
     * Lazily injected by Koin through PeyaKoinComponent; create and bind never read it.
     */
    val session: Session by inject()

    override fun create(parent: ViewGroup): View {
        return inflate(R.layout.persuasion_section, parent)
    }

    override fun bind(view: View, model: PersuasionSectionViewModel, position: Int) {
        val customViewPersuasion = view.findViewById<CustomViewPersuasion>(R.id.customViewPersuasion)
        customViewPersuasion.load(model.persuasionType, model.message)
    }
}
