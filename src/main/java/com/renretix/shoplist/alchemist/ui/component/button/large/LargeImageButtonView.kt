/*
 * Shows an ImageButtonContent in the large image button layout: renderer makes the whole root the
 * click target, and safeContent fills the image and title from the typed content.
 */
package com.renretix.shoplist.alchemist.ui.component.button.large

import android.view.ViewGroup
import com.renretix.baseui.extensions.load
import com.renretix.shoplist.R
import com.renretix.shoplist.alchemist.core.component.data.Component
import com.renretix.shoplist.alchemist.core.component.view.ContentView
import com.renretix.shoplist.alchemist.ui.component.button.ImageButtonContent
import com.renretix.shoplist.databinding.AlchemistLargeImageButtonBinding
import kotlin.reflect.KClass

class LargeImageButtonView(
    container: ViewGroup, attachToRoot: Boolean = false
) : ContentView<ImageButtonContent, AlchemistLargeImageButtonBinding>(
    container, R.layout.alchemist_large_image_button, attachToRoot = attachToRoot
) {

    /**
     * Tells the base class which content type this view expects.
     */
    override val contentClazz: KClass<ImageButtonContent>
        get() = ImageButtonContent::class

    override fun renderer(component: Component) {
        // The base rendering runs before the root listener is set.
        super.renderer(component)
        layout {
            // The listener captures this component, so a tap reports the component from the latest
            // renderer call.
            root.setOnClickListener { click(component) }
        }
    }

    override fun safeContent(content: ImageButtonContent) {
        layout {
            image.load(content.image)
            title.text = content.title
        }
    }
}
