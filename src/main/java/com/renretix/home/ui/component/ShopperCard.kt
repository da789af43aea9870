/*
 * A full-width card view that shows a shopper message, backed by a ShopperMessageViewModel taken
 * from the hosting context. Both constructors do the same setup: set layout params, inflate the
 * binding into this view, look up the view model and underline the description. setModel passes
 * the model to the view model and shows or hides the container. setEvents wires the close button
 * and container, whose click asks the view model for a URL before calling onClick.
 */
package com.renretix.home.ui.component

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.home.databinding.ShopperCardBinding
import com.renretix.home.network.ShopperMessageViewModel
import com.renretix.home.ui.component.messagecard.ShopperMessageUIModel

class ShopperCard : FrameLayout, PeyaKoinComponent {

    /**
     * Assigned in both constructors before any other method can run.
     */
    private lateinit var binding: ShopperCardBinding
    private var shopperMessageViewModel: ShopperMessageViewModel? = null

    constructor(context: Context) : super(context) {
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding = ShopperCardBinding.inflate(LayoutInflater.from(context), this, true)
        initViewModel(context)
        // The OR keeps the paint flags already set and adds underlining.
        binding.textViewDescription.paintFlags = binding.textViewDescription.paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding = ShopperCardBinding.inflate(LayoutInflater.from(context), this, true)
        initViewModel(context)
        binding.textViewDescription.paintFlags = binding.textViewDescription.paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }

    private fun initViewModel(context: Context) {
        // For any other context the view model stays null, and its calls in setEvents and setModel
        // are then skipped.
        shopperMessageViewModel = when (val host: Any = context) {
            is FragmentActivity -> ViewModelProviders.of(host).get(ShopperMessageViewModel::class.java)
            is Fragment -> ViewModelProviders.of(host).get(ShopperMessageViewModel::class.java)
            else -> null
        }
    }

    fun setEvents(callback: ShopperCardEvent) {
        binding.crossButton.setOnClickListener { callback.onClose() }
        binding.container.setOnClickListener {
            // With no view model, tapping the container does nothing; otherwise the callback
            // receives the url of whatever the view model returns.
            shopperMessageViewModel?.getUrlModal{
                callback.onClick(it.url)
            }
        }
    }

    fun setModel(model: ShopperMessageUIModel) {
        shopperMessageViewModel?.getModalContent(model)
        // Visibility follows model.visible even when there is no view model.
        binding.container.visibility = if (model.visible) View.VISIBLE else View.GONE
    }
}
