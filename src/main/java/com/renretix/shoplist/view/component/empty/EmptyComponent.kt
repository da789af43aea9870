/*
 * Renders an empty-state view with an icon, a message and an action button taken from a
 * component's MessageContent. The binding lambda fills the views and sets visibility from whether
 * the content matched. The button forwards the component to EmptyComponentViewModel.
 */
package com.renretix.shoplist.view.component.empty

import android.view.ViewGroup
import android.widget.ImageView

import com.renretix.shoplist.R
import com.renretix.shoplist.alchemist.core.component.BaseComponent
import com.renretix.shoplist.alchemist.core.component.data.Component
import com.renretix.shoplist.alchemist.core.component.view.ContentView
import com.renretix.shoplist.alchemist.core.component.view.UIView
import com.renretix.shoplist.alchemist.core.lifecycle.componentViewModel
import com.renretix.shoplist.alchemist.core.utils.AlchemistIcons
import com.renretix.shoplist.databinding.AlchemistEmptyViewBinding

class EmptyComponent(container: ViewGroup, attachToRoot: Boolean = false) : BaseComponent<Component>(container, attachToRoot) {

    private val viewModel: EmptyComponentViewModel by componentViewModel()

    override fun getView(container: ViewGroup, attachToRoot: Boolean): UIView<Component> = object : ContentView<MessageContent, AlchemistEmptyViewBinding>(container, R.layout.alchemist_empty_view, { binding, component: Component ->
        when (val content = component.content) {
            is MessageContent -> {
                binding.imageEmptyShopList.setAlchemistIcon(content.alchemistIcon)
                binding.textMessageEmptyShopList.text = content.message
                binding.buttonActionEmptyShopList.text = content.button
                true
            }
            else -> false
        }.also { visible -> setVisible(visible) }

        // This is set again on every bind and replaces the previous listener, so a click always
        // reports the latest bound component.
        binding.buttonActionEmptyShopList.setOnClickListener {
            viewModel.onClick(component)
        }
    }, attachToRoot = attachToRoot) {
        override val contentClazz = MessageContent::class
    }
}

/**
 * Shows the image resource held by the icon.
 */
private fun ImageView.setAlchemistIcon(alchemistIcon: AlchemistIcons) {
    setImageResource(alchemistIcon.resource)
}
