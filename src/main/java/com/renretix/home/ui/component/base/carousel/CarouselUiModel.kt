package com.renretix.home.ui.component.base.carousel

/**
 * A carousel as a horizontal list shows it: its title and subtitle, the title's button (shown
 * when withTitleButton, with textButton), its items and the extra data its screen hands along.
 */
open class CarouselUiModel<M, E>(
    var title: String? = null,
    var subtitle: String? = null,
    var withTitleButton: Boolean = false,
    var textButton: String? = null,
    var items: List<M> = emptyList(),
    var extraData: E? = null
)
