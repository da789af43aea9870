/*
 * Predicate that is true only for items equal to the held DelayMessageUIModel, compared with
 * equals.
 */
package com.renretix.shoplist.ui.fragment

import com.renretix.home.ui.component.renderer.DelayMessageUIModel

private class DelayMessageModelMatcher(private val model: DelayMessageUIModel) : Function1<Any, Boolean> {
    override fun invoke(item: Any): Boolean {
        return item == model
    }
}
