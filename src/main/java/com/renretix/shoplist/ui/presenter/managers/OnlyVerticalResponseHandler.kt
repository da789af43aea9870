/*
 * Function object with no arguments; invoking it runs the outer callback's onResponse and nothing
 * else.
 */
package com.renretix.shoplist.ui.presenter.managers

internal class OnlyVerticalResponseHandler(
    private val outer: RequestFwfOnlyVerticalCurrentBusinessTypeCallback,
) : () -> Unit {

    override fun invoke() {
        outer.run {
            onResponse()
        }
    }
}
