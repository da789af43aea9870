/*
 * A toggleable filter chip for one ChannelForRefine: init binds the channel, its name and options,
 * and updateState repaints background, text colour and icon tint from the selected flag. A tap
 * flips the flag, copies it back into the channel object and, only in preview mode, passes the
 * channel to the callback. init must run before setSelected or a tap, because both reach
 * updateState, which reads the lateinit channel.
 */
package com.renretix.shoplist.filters

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.renretix.R
import com.renretix.baseui.utils.ui.ResourceHelper
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.extensions.getUiComponent
import com.renretix.extensions.setGone
import com.renretix.models.models.filter.shops.ChannelForRefine
import com.renretix.utils.WebValidator
import com.renretix.utils.imageloader.ImageLoader

import org.koin.core.inject

class FilterChannelButton : FrameLayout, PeyaKoinComponent {

    private val imageLoader: ImageLoader by inject()

    private val resourceHelper: ResourceHelper by inject()

    private lateinit var channel: ChannelForRefine

    /**
     * When true, each tap reports the toggled channel through onRefineApplyCallback. When false,
     * the change is only stored on the channel.
     */
    private var filterBtnIsPreview: Boolean = false

    private var isSelected: Boolean = false

    private var onRefineApplyCallback: ((channel: ChannelForRefine) -> Unit)? = null

    private var showIcon = true

    /**
     * Resolved once in every constructor. In updateState they tint both the name text and the
     * icon.
     */
    private var selectedColor: Int = 0
    private var notSelectedColor: Int = 0

    /**
     * Also decides icon visibility. An icon is loaded only when showIcon is set and filterIcon
     * passes the URL check. Otherwise the icon view is hidden.
     */
    private fun updateState() {
        if (isSelected) {
            findViewById<LinearLayout>(R.id.llFilterChannelButtonMain).setBackgroundResource(R.drawable.bg_filter_button_selected)
            findViewById<TextView>(R.id.tvFilterChannelName).setTextColor(selectedColor)
            findViewById<ImageView>(R.id.ivFilterChannelIcon).setColorFilter(selectedColor)
        } else {
            findViewById<LinearLayout>(R.id.llFilterChannelButtonMain).setBackgroundResource(R.drawable.bg_filter_button_not_selected)
            findViewById<TextView>(R.id.tvFilterChannelName).setTextColor(notSelectedColor)
            findViewById<ImageView>(R.id.ivFilterChannelIcon).setColorFilter(notSelectedColor)
        }
        if (showIcon && WebValidator.isValidURL(channel.filterIcon)) {
            imageLoader.load(channel.filterIcon).into(findViewById<ImageView>(R.id.ivFilterChannelIcon))
        } else {
            setGone(findViewById(R.id.ivFilterChannelIcon))
        }
    }

    /**
     * The starting selection comes from channel.isSelected. Returns this so a new button can be
     * built and bound in one expression.
     */
    fun init(channel: ChannelForRefine, showIcon: Boolean, filterPreview: Boolean = false, onRefineApplyCallback: ((channel: ChannelForRefine) -> Unit)? = null): FilterChannelButton {
        this.channel = channel
        this.onRefineApplyCallback = onRefineApplyCallback
        filterBtnIsPreview = filterPreview
        isSelected = channel.isSelected
        this.showIcon = showIcon
        findViewById<TextView>(R.id.tvFilterChannelName).text = channel.name
        updateState()
        return this
    }

    override fun isSelected(): Boolean = isSelected

    /**
     * Unlike a tap, this repaints without writing the flag back to the channel, and it never fires
     * the callback.
     */
    override fun setSelected(selected: Boolean) {
        isSelected = selected
        updateState()
    }

    fun onLayoutClick() {
        isSelected = !isSelected
        updateState()
        // Written after repainting so that owners reading channel.isSelected see the same state
        // the chip shows.
        channel.isSelected = isSelected
        if (filterBtnIsPreview) {
            onRefineApplyCallback?.invoke(channel)
        }
    }

    /**
     * All three constructors do the same work: inflate the layout, resolve the two colours and
     * route clicks on the main layout to onLayoutClick.
     */
    constructor(context: Context) : super(context) {
        getUiComponent(context).inject(this)
        inflate(context, R.layout.filter_channel_button, this)
        selectedColor = resourceHelper.getColor(R.color.white)
        notSelectedColor = resourceHelper.getColor(com.renretix.shoplist.R.color.deep_purple)
        findViewById<LinearLayout>(R.id.llFilterChannelButtonMain)
                .setOnClickListener { onLayoutClick() }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        getUiComponent(context).inject(this)
        inflate(context, R.layout.filter_channel_button, this)
        selectedColor = resourceHelper.getColor(R.color.white)
        notSelectedColor = resourceHelper.getColor(com.renretix.shoplist.R.color.deep_purple)
        findViewById<LinearLayout>(R.id.llFilterChannelButtonMain)
                .setOnClickListener { onLayoutClick() }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        getUiComponent(context).inject(this)
        inflate(context, R.layout.filter_channel_button, this)
        selectedColor = resourceHelper.getColor(R.color.white)
        notSelectedColor = resourceHelper.getColor(com.renretix.shoplist.R.color.deep_purple)
        findViewById<LinearLayout>(R.id.llFilterChannelButtonMain)
                .setOnClickListener { onLayoutClick() }
    }
}
