/*
 * Delegates search to the presenter and drops any null entries from its result before returning.
 */
package com.renretix.shopdetail

import com.renretix.shopdetail.presenter.MenuPresenter

class SearchAction(private val presenter: MenuPresenter) : (String, List<Any>) -> List<Any> {
    override fun invoke(query: String, items: List<Any>): List<Any> {
        return presenter.onSearch(query, items).filterNotNull()
    }
}
