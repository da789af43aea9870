package com.renretix.shoplist.alchemist.ui

import android.view.ViewGroup
import com.renretix.shoplist.alchemist.ui.component.button.large.LargeImageButtonView

/** Builds an image button's view in this container and sets it up with the block. */
fun ViewGroup.largeImageButton(attachToRoot: Boolean = false, block: LargeImageButtonView.() -> Unit = {}): LargeImageButtonView =
    LargeImageButtonView(this, attachToRoot).apply(block)
