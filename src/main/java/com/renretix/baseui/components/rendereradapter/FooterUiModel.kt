package com.renretix.baseui.components.rendereradapter

/**
 * The footer RendererAdapter keeps after its items: the error layout, or the paging layout while
 * more items can be loaded.
 */
class FooterUiModel {
    var showError: Boolean = false
    var pagingEnabled: Boolean = false
    var loadingMoreItems: Boolean = false
    var getErrorLayout: (() -> Int?)? = null
    var getPagingLayout: (() -> Int?)? = null
    var loadMore: (() -> Unit)? = null
}
