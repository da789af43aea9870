package com.renretix.home.ui.component

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.renretix.R
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.location_flows.businesslogic.viewmodels.header.HeaderLocationViewModel
import com.renretix.models.location.repositories.LocationDataRepository
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.inject

/**
 * The launcher's top bar: the menu button, the current location (a tap opens the location header, a
 * long tap is handed to the host) and the items the host adds at the end (news feed, notifications).
 */
class HeaderLocationToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), PeyaKoinComponent {

    interface HeaderLocationToolbarListener {
        fun gotoHeaderLocation()
    }

    private val locationDataRepository: LocationDataRepository by inject()

    private val navigationButton = ImageView(context).apply {
        setImageResource(R.drawable.ic_drawer_header)
        contentDescription = context.getString(R.string.shop_navigation_menu)
    }
    private val headerText = TextView(context).apply {
        gravity = Gravity.CENTER_VERTICAL
        setTextColor(context.getColor(R.color.night_blue_2))
    }
    private val itemsContainer = LinearLayout(context).apply {
        orientation = HORIZONTAL
        gravity = Gravity.END or Gravity.CENTER_VERTICAL
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(navigationButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(headerText, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(itemsContainer, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    private val titleObserver = Observer<String> { headerText.text = it }

    /** The chosen delivery address (or the city) of the location header's view model, following each change. */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (context as? FragmentActivity)?.let { it.getViewModel(HeaderLocationViewModel::class).title.observe(it, titleObserver) }
            ?: run { headerText.text = locationDataRepository.cityName.orEmpty() }
    }

    fun setNavigationClickListener(listener: () -> Unit) {
        navigationButton.setOnClickListener { listener() }
    }

    fun setHeaderClickListener(listener: () -> Unit) {
        headerText.setOnClickListener { listener() }
    }

    fun setHeaderLongClickListener(listener: () -> Boolean) {
        headerText.setOnLongClickListener { listener() }
    }

    fun addItem(item: View) {
        // An item already shown elsewhere is moved here rather than added twice.
        (item.parent as? android.view.ViewGroup)?.removeView(item)
        itemsContainer.addView(item)
    }

    /** Takes a drawable or a colour resource, as the launcher passes either. */
    fun setBackground(@DrawableRes resource: Int) {
        setBackgroundResource(resource)
    }
}
