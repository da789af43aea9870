/*
 * Builds the large image button view inside the given container, sends its clicks to an
 * ImageButtonViewModel and gives it an even outer margin.
 */
package com.renretix.shoplist.alchemist.ui.component.button.large

import android.view.ViewGroup
import com.renretix.shoplist.alchemist.core.component.BaseComponent
import com.renretix.shoplist.alchemist.core.component.data.Component
import com.renretix.shoplist.alchemist.core.component.view.UIView
import com.renretix.shoplist.alchemist.core.lifecycle.componentViewModel
import com.renretix.shoplist.alchemist.ui.component.button.ImageButtonViewModel
import com.renretix.shoplist.alchemist.ui.largeImageButton
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview

@FlowPreview
@ExperimentalCoroutinesApi
class LargeImageButtonComponent(container: ViewGroup, attachToRoot: Boolean = false
) : BaseComponent<Component>(container, attachToRoot) {

    /**
     * Read only from the click handler below, so it is first touched when the button is tapped.
     */
    internal val viewModel by componentViewModel<ImageButtonViewModel>()

    override fun getView(container: ViewGroup, attachToRoot: Boolean): UIView<Component> = container.largeImageButton(attachToRoot) {
            // it is the component whose button was tapped, handed on unchanged.
            setOnClick { viewModel.onClick(it) }
            layout {
                margin {
                    // One value sets all four sides, so the margin stays even when it is changed.
                    val margin = 6F
                    top = margin
                    left = margin
                    right = margin
                    bottom = margin
                }
            }
        }
}
