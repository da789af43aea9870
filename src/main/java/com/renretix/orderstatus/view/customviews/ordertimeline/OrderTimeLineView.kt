/*
 * Shows an order's timeline as a tappable header with a current-step line, an arrow and a step
 * list. setData passes data to the injected controller, which calls back through the
 * OrderTimeLineCallBack overrides here to fill the text and list, show or hide the arrow and start
 * the arrow rotation. Taps reach the controller only while animationEnd is true, so taps during a
 * rotation, or while the arrow is hidden, are ignored. The controller needs its callback
 * registered in init before any setData call.
 */
package com.renretix.orderstatus.view.customviews.ordertimeline

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BindingMethod
import androidx.databinding.BindingMethods
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.renretix.baseui.extensions.setGone
import com.renretix.baseui.extensions.setVisible
import com.renretix.commons.util.extensions.animateRotation
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.orderstatus.R
import com.renretix.orderstatus.businesslogic.handlers.ordertimeline.OrderTimeLineCallBack
import com.renretix.orderstatus.businesslogic.handlers.ordertimeline.OrderTimeLineController
import com.renretix.orderstatus.view.uimodels.OrderTimeLine
import kotlinx.android.synthetic.main.order_status_order_time_line_layout.view.*
import org.koin.core.inject

/**
 * Lets layouts bind app:setData and app:showArrow straight to the setData and showArrow methods
 * below.
 */
@BindingMethods(
    BindingMethod(type = OrderTimeLineView::class, attribute = "app:setData", method = "setData"),
    BindingMethod(type = OrderTimeLineView::class, attribute = "app:showArrow", method = "showArrow")
)
class OrderTimeLineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), PeyaKoinComponent, OrderTimeLineCallBack {

    private val progressTimeLineController: OrderTimeLineController by inject()

    private val stepProgressTimeLineAdapter: StepListAdapter by inject()
    /**
     * False while the arrow rotates or is hidden, and the click listener checks it.
     */
    private var animationEnd = true
    /**
     * Must be set by the controller before showArrow runs, because showArrow hides the arrow while
     * this is false.
     */
    private var hasMoreThanOneStep = false

    init {
        LayoutInflater.from(context).inflate(R.layout.order_status_order_time_line_layout, this, true)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        rv_steps.layoutManager = LinearLayoutManager(context)
        rv_steps.itemAnimator = DefaultItemAnimator()
        rv_steps.adapter = stepProgressTimeLineAdapter

        progressTimeLineController.setCallBack(this)
        setOnClickListener {
            if (animationEnd) progressTimeLineController.switchListState()
        }
    }

    override fun hasMoreThanOneStep(hasMore: Boolean) {
        hasMoreThanOneStep = hasMore
    }

    fun setData(orderTimeLine: OrderTimeLine?) {
        progressTimeLineController.setData(orderTimeLine)
    }

    override fun setDescriptionText(stepStatesDescription: List<String>) {
        // first() throws on an empty list, so the controller must pass at least one description.
        tv_current_step.text = stepStatesDescription.first()
    }

    override fun setList(stepStatesDescription: List<String>) {
        stepProgressTimeLineAdapter.setList(stepStatesDescription)
        rv_steps.setVisible(stepStatesDescription.isNotEmpty())
    }

    override fun showArrow(showArrow: Boolean) {
        iv_arrow.apply {
            if (!showArrow || !hasMoreThanOneStep) {
                // Before the arrow is hidden, an uncollapsed list is switched back, so the list is
                // not left expanded with nothing to tap. animationEnd then stays false, so taps
                // are ignored.
                if (!progressTimeLineController.collapseState) progressTimeLineController.switchListState()
                clearAnimation()
                animationEnd = false
                setGone()
            } else {
                animationEnd = true
                setVisible()
            }
        }
    }

    override fun switchRotation() {
        animationEnd = false
        // The direction comes from collapseState before the switch, and the state is only flipped
        // in onEnd. Taps stay blocked until the rotation finishes.
        iv_arrow.animateRotation(turnToTop = progressTimeLineController.collapseState, onEnd = {
            progressTimeLineController.switchCollapseState()
            animationEnd = true
        })
    }
}
