/*
 * A toggle button for one refine-filter channel: it shows the channel name and an optional icon,
 * and a click flips it between a selected and a not-selected look. Each constructor inflates the
 * binding, sets the default colors and wires the click to onLayoutClick. Callers must then call
 * init, because onLayoutClick, setSelected and updateState read the lateinit channel and throw
 * UninitializedPropertyAccessException before it is set. Every state change goes through
 * updateState, and clicks write the new state back into the ChannelForRefine.
 */
package com.renretix.home.ui.component.filters

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.renretix.baseui.extensions.load
import com.renretix.baseui.utils.ui.FontsUtil
import com.renretix.baseui.utils.ui.ResourceHelper
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.home.R
import com.renretix.home.databinding.FilterChannelButtonBinding
import com.renretix.models.models.filter.shops.ChannelForRefine
import com.renretix.utils.WebValidator
import org.koin.core.inject

class FilterChannelButton : FrameLayout, PeyaKoinComponent {

    constructor(context: Context) : super(context) {
        // Secondary constructor bodies run after all property initializers, so resourceHelper's
        // inject delegate, declared below, already exists here.
        _binding = FilterChannelButtonBinding.inflate(LayoutInflater.from(context), this, true)
        showIcon = true
        selectedColor = resourceHelper.getColor(R.color.red)
        notSelectedColor = resourceHelper.getColor(R.color.white)
        _binding.setOnClick(View.OnClickListener { onLayoutClick() })
    }

    internal var _binding: FilterChannelButtonBinding

    private val fontsUtil: FontsUtil by inject()

    private val resourceHelper: ResourceHelper by inject()

    private var showIcon: Boolean

    private var selectedColor: Int

    private var notSelectedColor: Int

    private lateinit var channel: ChannelForRefine

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        _binding = FilterChannelButtonBinding.inflate(LayoutInflater.from(context), this, true)
        showIcon = true
        selectedColor = resourceHelper.getColor(R.color.red)
        notSelectedColor = resourceHelper.getColor(R.color.white)
        _binding.setOnClick(View.OnClickListener { onLayoutClick() })
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        _binding = FilterChannelButtonBinding.inflate(LayoutInflater.from(context), this, true)
        showIcon = true
        selectedColor = resourceHelper.getColor(R.color.red)
        notSelectedColor = resourceHelper.getColor(R.color.white)
        _binding.setOnClick(View.OnClickListener { onLayoutClick() })
    }

    /**
     * Returns this so that creation and setup can be chained.
     */
    fun init(channel: ChannelForRefine, showIcon: Boolean): FilterChannelButton {
        this.channel = channel
        // Assigns the private field directly, so setSelected and its updateState call are not
        // triggered; updateState runs once below.
        this.isSelected = channel.isSelected
        this.showIcon = showIcon
        _binding.setTitle(channel.name)
        updateState(this.showIcon, this.isSelected, channel.filterIcon)
        return this
    }

    private var isSelected = false

    internal fun onLayoutClick() {
        isSelected = !isSelected
        updateState(showIcon, isSelected, channel.filterIcon)
        // Mutates the ChannelForRefine passed to init, so any holder of that object sees the new
        // selection.
        channel.isSelected = isSelected
    }

    private fun updateState(showIcon: Boolean, isSelected: Boolean, filterIconUrl: String?) {
        // Background drawable and tint color for the current selection state
        class StateResource(val background: Int, val color: Int)

        // The colors swap with the state: selected uses the selected background with
        // notSelectedColor (white) text and tint, and not selected uses the other background with
        // selectedColor (red).
        val resource: StateResource = when (isSelected) {
            true -> StateResource(R.drawable.bg_filter_channel_button_selected, notSelectedColor)
            false -> StateResource(R.drawable.bg_filter_channel_button_not_selected, selectedColor)
        }

        _binding.llFilterChannelButtonMain.setBackgroundResource(resource.background)
        _binding.tvFilterChannelName.setTextColor(resource.color)
        _binding.ivFilterChannelIcon.setColorFilter(resource.color)

        when {
            // Loads channel.filterIcon, which equals filterIconUrl for every call in this class;
            // without showIcon or a valid URL, the icon is hidden.
            showIcon && WebValidator.isValidURL(filterIconUrl) -> {
                _binding.ivFilterChannelIcon.load(channel.filterIcon) {
                    onSuccess { drawable ->
                        _binding.ivFilterChannelIcon.setImageDrawable(drawable)
                    }
                }
            }
            else -> {
                _binding.ivFilterChannelIcon.visibility = View.GONE
            }
        }
    }

    /**
     * Overrides View's selection accessors so that the view reports this class's own flag instead
     * of View's.
     */
    override fun isSelected() = isSelected

    override fun setSelected(selected: Boolean) {
        isSelected = selected
        updateState(showIcon, isSelected, channel.filterIcon)
    }
}
