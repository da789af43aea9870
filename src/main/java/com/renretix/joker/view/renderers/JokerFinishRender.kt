/*
 * Binds a JokerFinishUIModel into the finish layout: title and description are always set, and
 * each button is filled and shown only when the model carries text for it. The two callbacks are
 * kept in fields by setClicks and read only when a button is tapped, so whatever was set most
 * recently runs, whether setClicks came before or after bind. The primary button's width depends
 * on whether a secondary button is present.
 */
package com.renretix.joker.view.renderers

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.renretix.baseui.components.adapters.renderer.ViewRenderer
import com.renretix.baseui.extensions.setGone
import com.renretix.baseui.extensions.setVisible
import com.renretix.joker.R
import com.renretix.joker.view.uimodels.JokerFinishUIModel
import com.renretix.models.extensions.isNull
import kotlinx.android.synthetic.main.layout_joker_finish_renderer.view.*

class JokerFinishRender : ViewRenderer<JokerFinishUIModel, View>(JokerFinishUIModel::class) {

    private var onClickFinish: (() -> Unit)? = null
    private var onClickBackFromFinish: (() -> Unit)? = null

    // Both parameters default to null, so a call without arguments clears both callbacks and later
    // taps do nothing.
    fun setClicks(onClickFinish : (() -> Unit)? = null, onClickBackFromFinish : (() -> Unit)? = null) {
        this.onClickFinish = onClickFinish
        this.onClickBackFromFinish = onClickBackFromFinish
    }

    override fun create(parent: ViewGroup) =
        inflate(R.layout.layout_joker_finish_renderer, parent)

    override fun bind(view: View, model: JokerFinishUIModel, position: Int) {
        with(view) {
            jokerBodyTitle.setText(model.title)
            jokerBodyDescription.setText(model.description)
            model.primaryButtonText?.let {
                jokerButtonPrimary.setText(it)
                jokerButtonPrimary.setVisible()
                jokerButtonPrimary.setOnClickListener {
                    onClickFinish?.invoke()
                }
            }
            model.secondaryButtonText?.let {
                jokerButtonSecondary.setText(it)
                jokerButtonSecondary.setVisible()
                // With two buttons, the primary is given the fixed dimen_exit_button_width in
                // pixels instead of wrapping its text.
                jokerButtonPrimary.layoutParams.width = jokerButtonSecondary.context.resources.getDimensionPixelSize(R.dimen.dimen_exit_button_width)
                jokerButtonSecondary.setOnClickListener {
                    onClickBackFromFinish?.invoke()
                }
            }
            // Without this reset, a view bound earlier with a secondary text would keep the fixed
            // primary width and the visible secondary button.
            if (model.secondaryButtonText.isNull()) {
                jokerButtonPrimary.layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT
                jokerButtonSecondary.setGone()
            }
        }
    }
}
