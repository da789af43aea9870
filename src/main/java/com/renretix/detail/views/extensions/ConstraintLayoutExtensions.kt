package com.renretix.detail.views.extensions

import androidx.constraintlayout.widget.ConstraintSet

/**
 * A constraint set for moving a view inside a cell: it clears sides named by [Constraints] and
 * keeps the margin that the next connections should use (none while null).
 */
class ConstraintLayoutExtensions : ConstraintSet() {

    var margin: Int? = null

    fun clear(viewId: Int, constraint: Constraints) = clear(viewId, constraint.side)
}

/**
 * The sides of a view a constraint can be cleared from.
 */
enum class Constraints(val side: Int) {
    LEFT(ConstraintSet.LEFT),
    RIGHT(ConstraintSet.RIGHT),
    TOP(ConstraintSet.TOP),
    BOTTOM(ConstraintSet.BOTTOM),
    START(ConstraintSet.START),
    END(ConstraintSet.END)
}
