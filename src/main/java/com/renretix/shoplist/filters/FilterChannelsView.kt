/*
 * Lays out one FilterChannelButton per channel in a flexbox and keeps the selection on the
 * ChannelForRefine objects themselves. init marks each channel selected if it is in the given
 * selection, the buttons flip that flag on taps, and selectedChannels reads it back. An empty
 * channel list hides the view and adds no buttons.
 */
package com.renretix.shoplist.filters

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout

import com.google.android.flexbox.FlexboxLayout
import com.renretix.R
import com.renretix.extensions.getUiComponent
import com.renretix.extensions.setGone
import com.renretix.models.models.filter.shops.ChannelForRefine

class FilterChannelsView : FrameLayout {

    private lateinit var channelsForRefine: List<ChannelForRefine>

    private lateinit var selectedChannelSet: HashSet<ChannelForRefine>

    fun init(channelsForRefine: List<ChannelForRefine>, selectedChannels: List<ChannelForRefine>, showIcons: Boolean) {
        this.channelsForRefine = channelsForRefine
        // Membership below relies on ChannelForRefine equality and hashing, and duplicates
        // collapse into one entry.
        this.selectedChannelSet = selectedChannels.toHashSet()
        if (channelsForRefine.isEmpty()) {
            setGone(this)
        } else {
            loadButtons(showIcons)
        }
    }

    fun restoreDefaults() {
        // Only the channel flags are cleared, so selectedChannels returns an empty list
        // afterwards.
        channelsForRefine.forEach { it.isSelected = false }
    }

    /**
     * Buttons made here are not in preview mode, so taps change channel.isSelected but invoke no
     * callback.
     */
    private fun createButton(channelForRefine: ChannelForRefine, showIcon: Boolean) =
        FilterChannelButton(context).init(channelForRefine, showIcon)

    private fun loadButtons(showIcons: Boolean) {
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val defaultHorizontalMargin = resources.getDimensionPixelSize(com.renretix.shoplist.R.dimen.dimen_15dp)
        // Gives space only to the right of and below each button.
        params.setMargins(0, 0, defaultHorizontalMargin, defaultHorizontalMargin)
        for (channel in channelsForRefine) {
            // Overwrites whatever flag the channel had before, so the passed selection decides the
            // initial state.
            channel.isSelected = channel in this.selectedChannelSet
            findViewById<FlexboxLayout>(R.id.fbFilterButtonsContainer)
                    .addView(createButton(channel, showIcons), params)
        }
    }

    /**
     * Keeps the order of the channel list passed to init.
     */
    val selectedChannels: List<ChannelForRefine>
        get() = channelsForRefine.filter { it.isSelected }

    constructor(context: Context) : super(context) {
        getUiComponent(context).inject(this)
        inflate(context, R.layout.filter_channels_view, this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        getUiComponent(context).inject(this)
        inflate(context, R.layout.filter_channels_view, this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        getUiComponent(context).inject(this)
        inflate(context, R.layout.filter_channels_view, this)
    }
}
